package dialogs;

import android.app.Activity;
import android.content.Context;

import dialog.NumberInputDialog;

/**
 * Number dialog without a range.
 */
public class number_dialog extends NumberInputDialog {

    public void init(Context context, Activity activity, String title, String text) {
        init(context, activity, title, text, null);
    }
}
