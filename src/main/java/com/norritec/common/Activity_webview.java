package com.norritec.common;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.reliability.MyLangCompat;
import com.norritec.reliability.R;

import java.io.IOException;

import util.ActivityHelper;
import util.ThemeUtil;

/**
 * Shows a bundled html page: extras "html" (or "html_dark" in dark mode) and "Title". A page that
 * has no version in the chosen language falls back to the English one ("faq_de.htm" to "faq_en.htm").
 */
public class Activity_webview extends MyLangCompat {

    String assetOrEnglish(String path) {
        try {
            getAssets().open(path).close();
            return path;
        } catch (IOException e) {
            return path.replaceFirst("_[a-z]+(_dark)?\\.htm$", "_en$1.htm");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("Title");
        setTitle(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        ActivityHelper.setup(this);

        String page = extras.getString(ThemeUtil.isDarkMode(this) ? "html_dark" : "html");
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/" + assetOrEnglish(page));
    }
}
