package com.norritec.reliability;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.act_preferences.SettingsWriter;
import com.norritec.act_preferences.ThemeHelper;

import java.util.Locale;

public class Myapp extends Application {
    // The key the banner row's checkbox carries as its tag.
    public static final String BANNER_KEY = "banner_enabled";

    // The device locale at start, before a chosen language replaces it.
    public Locale systemLocale;

    @Override
    public void onCreate() {
        super.onCreate();
        systemLocale = PreferenceData.currentLocale(this);
        SettingsWriter.init(this);
        ThemeHelper.applyDarkTheme(new PreferenceData(this).darkThemeIndex);
    }

    public boolean isBannerEnabled() {
        return getSharedPreferences("pref", Context.MODE_PRIVATE).getInt(BANNER_KEY, 1) == 1;
    }

    // Opens this app's page in the store.
    public void openBanner(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
