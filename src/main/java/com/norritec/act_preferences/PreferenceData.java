/*
 * Holds the language index, theme index and a vector flag, and reads and writes them in the
 * private SharedPreferences file "pref". It also turns them into a Locale or into display names.
 * Every instance built from a Context loads the stored values at once, so separate instances share
 * state only through storage: a change on one reaches another only after save and a fresh load.
 * The language index selects the same position in each per-language table here and in the settings
 * list, with 0 meaning the system locale kept by Myapp. The Parcelable methods copy the three
 * fields without touching storage.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.norritec.reliability.Myapp;
import com.norritec.reliability.R;

import java.util.Locale;

public class PreferenceData implements Parcelable {
    public static String TAG = "EECAL";

    boolean useVector;
    /**
     * Valid values run from 0 to 24, matching the 25 entries of each language table; 0 selects the
     * system locale.
     */
    int localeIndex = 0;
    /**
     * -1 when nothing has been stored; what each value means is decided by ThemeHelper.
     */
    public int darkThemeIndex;

    public PreferenceData(Context context) {
        load(context);
    }

    public boolean needsSave(Context context) {
        // Always true, so save writes on every call.
        return true;
    }

    public int getLocaleIndex() {
        return localeIndex;
    }

    /**
     * Reads the index through a fresh instance, so it reflects the last save rather than any
     * unsaved change. An index outside the table gives "en" and index 0 derives a code from the
     * system locale. Any other index returns its table entry in lower case, for example 2 gives
     * "de" and 7 gives "tw".
     */
    public static String getLocaleCode(Context context, Activity act) {
        String locale_list[] = {"",
                "EN", "DE", "FR", "IT", "ES",
                "PT", "TW", "CN", "JA", "KO",
                "RU", "TH", "VI", "MS", "hi",
                "in", "tr", "hu", "da", "fi",
                "nl", "no", "pl", "sv"
        };
        PreferenceData pd = new PreferenceData(context);
        int idx = pd.getLocaleIndex();
        if (idx < 0 || idx >= locale_list.length) {
            return "en";
        } else if (idx == 0) {
            Myapp myapp = (Myapp) act.getApplication();
            Locale locale = myapp.systemLocale;
            Log.d(TAG, "get_locale_country: country=");
            String lang = locale.getLanguage();
            String country = locale.getCountry();


            // Chinese: TW and HK map to "tw", any other country to "cn"
            if (lang.compareToIgnoreCase("zh") == 0) {
                if (country.compareToIgnoreCase("tw") == 0 || country.compareToIgnoreCase("hk") == 0) {
                    return "tw";
                } else {
                    return "cn";
                }
            } else {
                // Other system languages return their language code in lower case, so a system
                // locale of fr_CA gives "fr".
                return lang.toLowerCase();
            }
        } else {
            return locale_list[idx].toLowerCase();
        }
    }

    public static Locale currentLocale(Context c) {
        Locale currentLocale;
        // API 24 and later read the first entry of the configuration's locale list; older versions
        // read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = c.getResources().getConfiguration().getLocales().get(0);
        } else {
            currentLocale = c.getResources().getConfiguration().locale;
        }
        return currentLocale;
    }

    public void applyLocale(Context context, Myapp myApp) {
        String lang_list[] = {"", "en", "de", "fr", "it", "es",
                "pt", "zh", "zh", "ja", "ko",
                "ru", "th", "vi", "ms", "hi",
                "in", "tr", "hu", "da", "fi",
                "nl", "no", "pl", "sv"
        };
        String country_list[] = {"", "US", "DE", "FR", "IT", "ES",
                "PT", "TW", "CN", "", "",
                "RU", "TH", "VI", "MS", "hi",
                "in", "tr", "hu", "", "",
                "", "", "", ""
        };
        Locale locale;
        Resources res;
        Configuration conf;
        // Index 0 uses the system locale saved by Myapp; any other index builds a Locale from the
        // same position in both tables, e.g. 7 gives zh_TW, 8 gives zh_CN and 9 gives ja with no
        // country. An index outside 0 to 24 makes the table lookup throw
        // ArrayIndexOutOfBoundsException.
        if (localeIndex == 0) {
            locale = myApp.systemLocale;
        } else {
            locale = new Locale(lang_list[localeIndex], country_list[localeIndex]);
        }
        // Both the default locale and this context's resource configuration change, so
        // String.format with Locale.getDefault and resource strings follow the new language.
        Locale.setDefault(locale);
        res = context.getResources();
        conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Missing keys fall back to locale index 0, vector flag false and theme index -1.
     */
    public void load(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        localeIndex = pref.getInt("locale_idx", 0);
        useVector = pref.getBoolean("bUseVector", false);
        darkThemeIndex = pref.getInt("dark_theme_idx", -1);
    }

    public void save(Context context) {
        if (needsSave(context)) {
            Log.d(TAG, "Save_Preference: changed -> save");

            SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = pref.edit();
            ed.putInt("locale_idx", localeIndex);
            ed.putBoolean("bUseVector", useVector);
            ed.putInt("dark_theme_idx", darkThemeIndex);
            // commit writes synchronously, so the values are stored before a caller goes on to
            // finish or restart the activity.
            ed.commit();

        }
    }

    public boolean isCategoryDisabled(int catIdx) {
        // Both checks return false for every index, so no category or option is ever disabled.
        return false;
    }

    public boolean isOptionDisabled(int optIdx) {
        return false;
    }

    public String getCategoryName(Context context, int idx) {
        // Index 0 is the language row and 1 the theme row; any other index gives an empty string.
        switch (idx) {
            case 0:
                return context.getString(R.string.language);
            case 1:
                return context.getString(R.string.theme);
        }
        return "";
    }

    public String getOptionName(Context context, int optIdx) {
        switch (optIdx) {
            case 0:
                String[] lang_list = {
                        context.getString(R.string.LANG_SYSTEM),
                        context.getString(R.string.LANG_EN),
                        context.getString(R.string.LANG_DE),
                        context.getString(R.string.LANG_FR),
                        context.getString(R.string.LANG_IT),
                        context.getString(R.string.LANG_ES),
                        context.getString(R.string.LANG_PT),
                        context.getString(R.string.LANG_TW),
                        context.getString(R.string.LANG_CN),
                        context.getString(R.string.LANG_JA),
                        context.getString(R.string.LANG_KO),
                        context.getString(R.string.LANG_RU),
                        context.getString(R.string.LANG_TH),
                        context.getString(R.string.LANG_VI),
                        context.getString(R.string.LANG_MS),
                        context.getString(R.string.LANG_HI),
                        context.getString(R.string.LANG_IN),
                        context.getString(R.string.LANG_TR),
                        context.getString(R.string.LANG_HU),
                        context.getString(R.string.LANG_DA),
                        context.getString(R.string.LANG_FI),
                        context.getString(R.string.LANG_NL),
                        context.getString(R.string.LANG_NO),
                        context.getString(R.string.LANG_PL),
                        context.getString(R.string.LANG_SV)
                };

                // The name is picked by localeIndex, so this list must keep the same order as the
                // locale tables.
                return lang_list[localeIndex];
            case 1:
                return ThemeHelper.getThemeName(context, darkThemeIndex);
        }
        return "";
    }


    // ---------------------------------------
     /*					Parcelable data members
	 *   For passing data between activity
	 *
	 */
    // ---------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    // write your object's data to the passed-in Parcel
    public void writeToParcel(Parcel out, int flags) {
        // The boolean goes out as 1 or 0, and the fields are written in a fixed order that the
        // Parcel constructor reads back in the same order.
        out.writeInt(useVector ? 1 : 0);
        out.writeInt(localeIndex);
        out.writeInt(darkThemeIndex);
    }

    // this is used to regenerate your object. All Parcelables must have a
    // CREATOR that implements these two methods
    public static final Parcelable.Creator<PreferenceData> CREATOR =
            new Parcelable.Creator<PreferenceData>() {
                public PreferenceData createFromParcel(Parcel in) {
                    return new PreferenceData(in);
                }

                public PreferenceData[] newArray(int size) {
                    return new PreferenceData[size];
                }
            };

    // constructor that takes a Parcel and gives you an object populated with its values
    public PreferenceData(Parcel in) {
        // Only the value 1 reads as true; this constructor restores the parcel's values without
        // loading from storage.
        useVector = 1 == in.readInt();
        localeIndex = in.readInt();
        darkThemeIndex = in.readInt();
    }

    // ------------------ end Parcelable -------------------
}
