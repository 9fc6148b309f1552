/*
 * Builds the launcher screen through its lifecycle and checks the grid rows and the three buttons
 * by the intents they start. Started intents are read back one at a time in the order they were
 * started, so each check takes the intent its own click produced. Rows are fetched by adapter
 * position from the laid-out grid, so only positions already on screen have holders.
 */
package com.alnezo.autolivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Rows are compared with this list by position, which relies on getPromoApps returning the
     * same order on each call.
     */
    private final List<PromoApp> apps = AppPromotions.getPromoApps();
    private MainActivity activity;
    private RecyclerView grid;
    private ShadowApplication application;

    @Before
    public void setUp() {
        // setup takes the activity through create, start, resume and visible, so the grid is laid
        // out before tests read its rows.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = (RecyclerView) activity.findViewById(R.id.app_grid);
        application = shadowOf(activity.getApplication());
    }

    private AppViewHolder row(int position) {
        return (AppViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one.
        return application.getNextStartedActivity();
    }

    @Test
    public void gridShowsEveryAppWithItsIconAndNameInTheAssetFont() {
        assertEquals(apps.size(), grid.getAdapter().getItemCount());
        AppViewHolder row = row(1);
        assertEquals(apps.get(1).getAppName(), row.nameView.getText().toString());
        assertNotNull(AppPromotions.typeface);
        // The row uses the very typeface object that the activity stored.
        assertSame(AppPromotions.typeface, row.nameView.getTypeface());
        // DejaVu Sans, the asset, sets text wider than the default font does.
        TextView plain = new TextView(activity);
        assertTrue(row.nameView.getPaint().measureText("Wallpaper")
                > plain.getPaint().measureText("Wallpaper"));
        // Matching one pixel, at 24 by 24, of the decoded resource and the row's bitmap shows that
        // the row displays the icon for its own position.
        assertEquals(BitmapFactory.decodeResource(activity.getResources(),
                        apps.get(1).getIconResId()).getPixel(24, 24),
                ((BitmapDrawable) row.iconView.getDrawable()).getBitmap().getPixel(24, 24));
    }

    @Test
    public void tappingARowOpensThatRowsStoreUrl() {
        // Position 4 is in the second row of three columns, so the click mapping is checked beyond
        // the first row.
        for (int position : new int[] {0, 4}) {
            row(position).itemView.performClick();
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(apps.get(position).getAppUrl(), intent.getDataString());
        }
    }

    @Test
    public void tappingARowWithNoAppToOpenItShowsAToast() {
        // With checkActivities on, starting an intent that no registered activity handles fails,
        // as it would with no store app installed.
        application.checkActivities(true);
        row(0).itemView.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRateAndMoreAppsStartTheirIntents() {
        activity.findViewById(R.id.share).performClick();
        // The started intent is the chooser, and the share intent sits inside it under
        // EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(AppPromotions.shareText + " " + AppPromotions.appStoreUrl,
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.rate).performClick();
        // Rate and More Apps each start one ACTION_VIEW intent, read back in the order of the
        // clicks.
        assertEquals(AppPromotions.appStoreUrl, started().getDataString());
        activity.findViewById(R.id.more_apps).performClick();
        assertEquals(AppPromotions.developerUrl, started().getDataString());
    }
}
