package com.norritec.act_opensource;

/**
 * A licence row: type 0 is a bundled html asset, type 1 a web address.
 */
public class LicenseEntry {
    int type;
    String title;
    String location;

    public LicenseEntry(int type, String title, String location) {
        this.type = type;
        this.title = title;
        this.location = location;
    }

    public boolean isAssetHtml() {
        return type == 0;
    }
}
