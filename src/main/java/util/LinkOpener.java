package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkOpener {

    // Opens the address in the browser.
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
