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
 * message and the dialog stays open. Without a range any number is taken. Subclasses may ask for
 * other values through layoutId, fill and accept.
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
    protected int layoutId = R.layout.dialog_number;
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

    // Puts the starting text into the dialog's view.
    protected void fill(View view) {
        EditText editText = view.findViewById(R.id.et_value);
        editText.setInputType(inputType);
        editText.setText(text);
    }

    // Shows the message and returns false, so that accept can refuse in one line.
    protected boolean refuse(int messageId, Object... args) {
        AlertHelper.showMessage(context, context.getString(R.string.MESSAGE), context.getString(messageId, args));
        return false;
    }

    // Takes the value from the view, or refuses it.
    protected boolean accept(View view) {
        double n;
        try {
            n = Double.parseDouble(((EditText) view.findViewById(R.id.et_value)).getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return refuse(R.string.invalid_number);
        }
        if (range != null && !range.contains(n)) {
            return refuse(R.string.value_out_of_range, format(range.min), format(range.max));
        }
        value = n;
        return true;
    }

    public void show() {
        final View view = activity.getLayoutInflater().inflate(layoutId, null);
        fill(view);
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
            if (!accept(view)) return;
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
