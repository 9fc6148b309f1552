/*
 * Holds one grid entry whose values are set once in the constructor and then only read, for the
 * adapter to bind and to open on a tap.
 */
package com.alnezo.autolivewallpaper;

/**
 * One row of the more-apps grid: its icon, the name shown and the store URL opened on a tap.
 */
public class PromoApp {

    /**
     * A drawable resource id, decoded as the row's icon.
     */
    private int iconResId;

    private String appName;

    private String appUrl;

    public PromoApp(int iconResId, String appName, String appUrl) {
        this.iconResId = iconResId;
        this.appName = appName;
        this.appUrl = appUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
