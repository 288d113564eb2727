/*
 * Shows a two-row settings list, language and theme, backed by one PreferenceData loaded from
 * storage when the screen opens. Tapping a row opens the matching dialog, and an accepted choice
 * updates PreferenceData, saves it immediately and applies it. A language change restarts this
 * screen so its strings reload, while a theme change only refreshes the list. The result stays
 * RESULT_CANCELED unless the user leaves through the done menu item, which saves and returns
 * RESULT_OK.
 */
package com.norritec.act_preferences;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.reliability.MyLangCompat;
import com.norritec.reliability.Myapp;
import com.norritec.reliability.R;

import dialog.DialogListener;
import util.ActivityHelper;
import util.AlertHelper;
import util.AndroidVersion;

public class Activity_preferences extends MyLangCompat {
    final String tag = "EECAL";

    Context context = this;
    ListView listView;
    PreferenceAdapter adapter;
    PreferenceData prefData;

    Myapp app;

    public void initViews() {
        listView = findViewById(R.id.lv);
        // Hides the banner area when the application reports banners as disabled.
        if (((Myapp) getApplication()).isBannerEnabled() == false) {
            LinearLayout layout = findViewById(R.id.ll_banner);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores 0 through SettingsWriter under the key held in the clicked view's tag, so such views
     * must carry a String tag.
     */
    public void OnCheckBox_Click(View v) {
        SettingsWriter.put((String) v.getTag(), 0);
    }

    /**
     * Saves before setting RESULT_OK, so the caller gets an OK result only after the values are
     * written.
     */
    public void saveAndFinish() {
        prefData.save(context);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * which is the index picked in the language dialog, 0 meaning the system language. The locale
     * is applied and saved before finish and startActivity(getIntent()) replace this screen, so
     * the new instance loads the new value and shows its strings.
     */
    public void applyLanguage(int which) {
        prefData.localeIndex = which;
        prefData.applyLocale(context, app);
        prefData.save(context);

        finish();
        startActivity(getIntent());
    }

    /**
     * Saves the index, applies it through ThemeHelper and notifies the adapter so the theme row
     * shows the new name.
     */
    public void applyTheme(int idx) {
        Log.d(tag, "change_theme: idx=" + idx);
        prefData.darkThemeIndex = idx;
        prefData.save(context);
        ThemeHelper.applyDarkTheme(idx);
        adapter.notifyDataSetChanged();
    }

    public void onSettingSelected(int position) {
        // Positions follow PreferenceData.getCategoryName: 0 is language, 1 is theme, and any
        // other position does nothing.
        switch (position) {
            case 0:
                showLanguageDialog();
                break;
            case 1:
                showThemeDialog();
                break;
            default:
        }
    }

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.openBanner(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        if (AndroidVersion.getScreenSizeInches(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Set before anything else so that leaving by the back button reports a cancel.
        setResult(RESULT_CANCELED);
        app = (Myapp) getApplication();
        initViews();
        setTitle(R.string.preference);

        // Setup the Toolbar
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle(R.string.preference);
        ActivityHelper.setup(this);

        // The constructor loads the stored values; the adapter reads names from this same object,
        // so changes made here appear after notifyDataSetChanged.
        prefData = new PreferenceData(context);
        adapter = new PreferenceAdapter(context, prefData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSettingSelected(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_pref, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves again on destroy, so storage matches prefData however the screen is closed.
        prefData.save(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menu_done) {
            saveAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void showThemeDialog() {
        // The theme dialog is offered only on API 29 (Q) and later; older versions get a message
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            final ThemeDialog dialog = new ThemeDialog();
            dialog.init(context, this, getString(R.string.theme), prefData.darkThemeIndex);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onResult(String tag_return, int response) {
                    if (response == ThemeDialog.RESULT_OK) {
                        applyTheme(dialog.getSelectedIndex());
                    }
                }
            });
        } else {
            AlertHelper.showMessage(context, getString(R.string.MESSAGE),
                    getString(R.string.THEME_REQUIREMENT));
        }
    }

    public void showLanguageDialog() {
        final LanguageDialog dialog = new LanguageDialog();
        dialog.init(context, this, this.getString(R.string.language), prefData.getLocaleIndex());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag_return, int response) {
                if (response == LanguageDialog.RESULT_OK) {
                    // selectedIndex is read from the dialog only after RESULT_OK.
                    applyLanguage(dialog.selectedIndex);
                }
            }
        });
    }

}
