package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.norritec.reliability.R;

import java.text.DecimalFormat;

import range.DoubleRange;
import util.AlertHelper;

/**
 * Asks for one number. A value that does not parse, or lies outside the range, is refused with a
 * message and the dialog stays open. Without a range any number is taken.
 */
public class NumberInputDialog {
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 0;

    Context context;
    Activity activity;
    String title;
    String text;
    DoubleRange range;
    DialogListener listener;
    double value;
    // Integer dialogs take no decimal point.
    protected int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;

    public static String format(double value) {
        return new DecimalFormat("0.####").format(value);
    }

    public void init(Context context, Activity activity, String title, String text, DoubleRange range) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.range = range;
    }

    public void initDialog(Context context, Activity activity, String title, double value, DoubleRange range) {
        init(context, activity, title, format(value), range);
    }

    public void showDialog() {
        show();
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_number, null);
        final EditText editText = view.findViewById(R.id.et_value);
        editText.setInputType(inputType);
        editText.setText(text);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(context.getString(R.string.OK), null)
                .setNegativeButton(context.getString(R.string.CANCEL), (d, which) -> listener.onResult(title, RESULT_CANCEL))
                .create();
        dialog.setCancelable(false);
        dialog.show();
        // Set after show() so that a refused value keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            double n;
            try {
                n = Double.parseDouble(editText.getText().toString().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                AlertHelper.showMessage(context, context.getString(R.string.MESSAGE), context.getString(R.string.invalid_number));
                return;
            }
            if (range != null && !range.contains(n)) {
                AlertHelper.showMessage(context, context.getString(R.string.MESSAGE),
                        context.getString(R.string.value_out_of_range, format(range.min), format(range.max)));
                return;
            }
            value = n;
            dialog.dismiss();
            listener.onResult(title, RESULT_OK);
        });
    }

    public double getValue() {
        return value;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
