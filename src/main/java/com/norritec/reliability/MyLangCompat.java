package com.norritec.reliability;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_preferences.PreferenceData;

/**
 * Base of every screen: applies the saved language before the screen builds its views.
 */
public class MyLangCompat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new PreferenceData(this).applyLocale(this, (Myapp) getApplication());
        super.onCreate(savedInstanceState);
    }
}
