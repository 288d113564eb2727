/*
 * Drives the app's screens under Robolectric: it builds the launcher, clicks a row of its list and
 * opens the activity named by the intent that click started, then works the most recent alert
 * dialog by typing into its fields and clicking its buttons. Steps that can post work to the main
 * thread, activity setup and a button click, end by idling the main looper, so posted tasks have
 * run before the test reads any view. The dialog helpers act only on the latest dialog Robolectric
 * recorded.
 */
package com.norritec.reliability;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens screens the way the app does and works its dialogs.
 */
public class TestScreens {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Activity_main startLauncher() {
        Activity_main launcher = Robolectric.buildActivity(Activity_main.class).setup().get();
        idle();
        return launcher;
    }

    // Taps the launcher entry and returns the intent it started.
    public static Intent tapEntry(Activity_main launcher, int position) {
        ListView lv = launcher.findViewById(R.id.lv);
        shadowOf(lv).performItemClick(position);
        // Robolectric hands back the next started intent not yet taken, or null if the click
        // started no activity.
        return shadowOf(launcher).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T openFromLauncher(int position, Class<T> cls) {
        return open(cls, tapEntry(startLauncher(), position));
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String latestMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    public static void press(int button) {
        latestDialog().getButton(button).performClick();
        idle();
    }

    /**
     * The id must belong to a field in the latest dialog; setting the text presses no button.
     */
    public static void type(int id, String text) {
        ((EditText) latestDialog().findViewById(id)).setText(text);
    }

    // Types into the open number dialog and presses OK.
    public static void enterNumber(String text) {
        type(R.id.et_value, text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
