package util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class AndroidVersion {

    /**
     * The Android release as a number from its first two parts: "7.0" gives 7.0, "7.1.2" gives
     * 7.1 and "15" gives 15.0.
     */
    public static double getVersion(Context context) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        String s = parts.length > 1 ? parts[0] + "." + parts[1] : parts[0];
        return Double.parseDouble(s);
    }

    // Screen diagonal in inches.
    public static double getScreenSizeInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }
}
