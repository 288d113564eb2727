package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Yes/No question. Call initDialog before showDialog.
 */
public class ConfirmDialog {
    public static final int RESULT_YES = 1;
    public static final int RESULT_NO = 0;

    AlertDialog.Builder dialogBuilder;
    DialogListener listener;

    public void initDialog(Context context, Activity activity, String title, String message, String yes, String no, int iconId) {
        dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(iconId)
                .setCancelable(false)
                .setPositiveButton(yes, (d, which) -> listener.onResult(title, RESULT_YES))
                .setNegativeButton(no, (d, which) -> listener.onResult(title, RESULT_NO));
    }

    public void showDialog() {
        dialogBuilder.show();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
