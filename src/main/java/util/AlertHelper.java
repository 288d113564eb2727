package util;

import android.app.AlertDialog;
import android.content.Context;

import com.norritec.reliability.R;

public class AlertHelper {

    // Shows a message with one OK button that only closes it.
    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.OK), null)
                .show();
    }
}
