package range;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norritec.reliability.R;

import dialog.DialogListener;
import util.AlertHelper;

/**
 * Edits start, range and points of a RangeSetting. Text that is not a whole number is refused with
 * a message and the dialog stays open.
 */
public class range_dialog {
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 0;

    Context context;
    Activity activity;
    String title;
    RangeSetting setting;
    DialogListener listener;

    public void init(Context context, Activity activity, String title, RangeSetting setting) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.setting = setting;
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_range, null);
        final EditText etStart = view.findViewById(R.id.et_start);
        final EditText etRange = view.findViewById(R.id.et_range);
        final EditText etPoints = view.findViewById(R.id.et_points);
        etStart.setText(String.valueOf(setting.start));
        etRange.setText(String.valueOf(setting.range));
        etPoints.setText(String.valueOf(setting.points));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(context.getString(R.string.OK), null)
                .setNegativeButton(context.getString(R.string.CANCEL), (d, which) -> listener.onResult(title, RESULT_CANCEL))
                .create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            RangeSetting s;
            try {
                s = new RangeSetting(Integer.parseInt(etStart.getText().toString().trim()),
                        Integer.parseInt(etRange.getText().toString().trim()),
                        Integer.parseInt(etPoints.getText().toString().trim()));
            } catch (NumberFormatException e) {
                AlertHelper.showMessage(context, context.getString(R.string.MESSAGE), context.getString(R.string.invalid_number));
                return;
            }
            setting = s;
            dialog.dismiss();
            listener.onResult(title, RESULT_OK);
        });
    }

    public RangeSetting getSetting() {
        return setting;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
