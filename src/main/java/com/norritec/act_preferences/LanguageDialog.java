package com.norritec.act_preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.norritec.reliability.R;

import dialog.DialogListener;

/**
 * Picks one of the 25 languages, in PreferenceData's index order. A tap chooses and closes.
 */
public class LanguageDialog {
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 0;

    protected int optionsId = R.array.languages;
    Context context;
    String title;
    DialogListener listener;
    public int selectedIndex;

    public void init(Context context, Activity activity, String title, int selectedIndex) {
        this.context = context;
        this.title = title;
        this.selectedIndex = selectedIndex;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(optionsId, selectedIndex, (d, which) -> {
                    selectedIndex = which;
                    d.dismiss();
                    listener.onResult(title, RESULT_OK);
                })
                .setNegativeButton(context.getString(R.string.CANCEL), (d, which) -> listener.onResult(title, RESULT_CANCEL))
                .show();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
