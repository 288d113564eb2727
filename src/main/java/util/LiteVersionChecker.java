package util;

import android.app.Application;

public class LiteVersionChecker {

    // A lite build is published under a package name ending in "lite".
    public static boolean isLiteVersion(Application app) {
        return app.getPackageName().endsWith("lite");
    }
}
