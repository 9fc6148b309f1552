/*
 * Builds the launcher screen: a three-column grid bound to the promotion list, plus three click
 * handlers that pass the store and developer URLs to other apps through intents. The handlers take
 * a View, which lets the layout's buttons call them on a click. Rate and More Apps both open their
 * URL through one helper.
 */
package com.alnezo.autolivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The launcher screen: the more-apps grid, with Share, Rate and More Apps above it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the adapter is attached, so every row is bound in this font.
        AppPromotions.typeface = Typeface.createFromAsset(getAssets(), AppPromotions.fontFileName);
        RecyclerView grid = findViewById(R.id.app_grid);
        // 3 is the number of columns, and rows fill one after another down the grid.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new AppListAdapter(this, AppPromotions.getPromoApps()));
    }

    public void shareApp(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, AppPromotions.shareText + " " + AppPromotions.appStoreUrl);
        // A chooser lets the user pick the target app each time, titled with the share string.
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    public void rateApp(View view) {
        openUrl(AppPromotions.appStoreUrl);
    }

    public void moreApps(View view) {
        openUrl(AppPromotions.developerUrl);
    }

    private void openUrl(String url) {
        // The URL is handed to whichever app handles ACTION_VIEW for it, so the same helper serves
        // both the store page and the developer page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
