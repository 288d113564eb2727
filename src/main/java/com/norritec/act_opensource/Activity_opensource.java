/*
 * Shows a list of third-party license entries and opens the one the user taps. onCreate fills
 * licenses, hands that same list to OpenSourceAdapter, and routes item clicks back to
 * onLicenseClicked by position, so a row's position equals its index in licenses. Entries that
 * LicenseEntry reports as bundled HTML open in Activity_webview; the rest are handed to LinkOpener
 * as a URL.
 */
package com.norritec.act_opensource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.reliability.MyLangCompat;
import com.norritec.reliability.R;

import java.util.ArrayList;

import util.ActivityHelper;
import util.AndroidVersion;
import util.LinkOpener;

public class Activity_opensource extends MyLangCompat {
    final String tag = "EECAL";
    Context context = this;

    ListView listView;
    OpenSourceAdapter adapter;
    ArrayList<LicenseEntry> licenses = new ArrayList<>();

    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    public void onLicenseClicked(int position) {
        // position indexes licenses directly, which holds because the adapter displays this same
        // list in the same order.
        LicenseEntry entry = licenses.get(position);
        if (entry.isAssetHtml()) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", entry.title);
            bundle.putString("html", entry.location);
            // The same asset path goes under both the light and the dark key, so the web view gets
            // one file for both variants.
            bundle.putString("html_dark", entry.location);
            Intent intent = new Intent(context, Activity_webview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            LinkOpener.openUrl(context, entry.location);
        }
    }

    /**
     * Appends without clearing, so a second call would list every entry twice; onCreate calls it
     * once, before the adapter is built.
     */
    public void setupLicenses() {
        Log.d(tag, "setup_array: ");
        // type 0: bundled html asset, type 1: web link
        licenses.add(new LicenseEntry(0, "quine-mccluskey", "open_lic/qm_lic.htm"));
        licenses.add(new LicenseEntry(0, "java-crc", "open_lic/crc_lic.htm"));
        licenses.add(new LicenseEntry(0, "JavaNet", "open_lic/javanet_lic.htm"));
        licenses.add(new LicenseEntry(1, "Jama", "https://math.nist.gov/javanumerics/jama/"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opensource);
        // Screens reported as 7 or more keep free rotation; smaller ones are locked to portrait.
        if (AndroidVersion.getScreenSizeInches(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle("Open source licenses");

        // Setup the Toolbar
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle("Open source licenses");
        ActivityHelper.setup(this);

        setupLicenses();
        adapter = new OpenSourceAdapter(context, licenses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onLicenseClicked(position);
            }
        });
    }
}
