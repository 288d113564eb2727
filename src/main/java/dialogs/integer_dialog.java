package dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;

import dialog.DialogListener;
import dialog.NumberInputDialog;
import range.DoubleRange;

/**
 * Asks for a whole number of at least 1.
 */
public class integer_dialog {
    public static final int RESULT_OK = NumberInputDialog.RESULT_OK;

    final NumberInputDialog dialog = new NumberInputDialog() {
        {
            inputType = InputType.TYPE_CLASS_NUMBER;
        }
    };

    public void init(Context context, Activity activity, String title, int value) {
        dialog.init(context, activity, title, String.valueOf(value), new DoubleRange(1, Integer.MAX_VALUE));
    }

    public void show() {
        dialog.show();
    }

    public void setListener(DialogListener listener) {
        dialog.setListener(listener);
    }

    public int getValue() {
        return (int) dialog.getValue();
    }
}
