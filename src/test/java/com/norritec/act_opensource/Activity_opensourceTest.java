/*
 * Opens the licence list through the launcher's menu and checks its four rows. One row opens a
 * bundled licence page in the web view screen with the library name as title; another starts an
 * ACTION_VIEW intent for an external page.
 */
package com.norritec.act_opensource;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.reliability.Activity_main;
import com.norritec.reliability.R;
import com.norritec.reliability.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_opensourceTest {

    @Test
    public void listsLicencesAndOpensPageOrLink() {
        Activity_main launcher = TestScreens.startLauncher();
        launcher.onOptionsItemSelected(((Toolbar) launcher.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_opensource));
        // The started intent is taken from the launcher's shadow and opened as the licence screen.
        Activity_opensource a = TestScreens.open(Activity_opensource.class, shadowOf(launcher).getNextStartedActivity());
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(4, lv.getCount());

        shadowOf(lv).performItemClick(1);
        Activity_webview web = TestScreens.open(Activity_webview.class, shadowOf(a).getNextStartedActivity());
        assertEquals("java-crc", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("file:///android_asset/open_lic/crc_lic.htm",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // Row 3 does not open the web view screen; it hands its address to a view intent.
        shadowOf(lv).performItemClick(3);
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://math.nist.gov/javanumerics/jama/", link.getDataString());
    }
}
