/*
 * Redirects the surface holder's canvas calls during tests so that drawing goes into one shared
 * bitmap, which tests read pixels from.
 */
package com.alnezo.autolivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's surface: the wallpaper engine's holder draws into {@link #screen}.
 */
@Implements(value = BaseSurfaceHolder.class, isInAndroidSdk = false)
public class ShadowBaseSurfaceHolder {

    /**
     * Sized 60 by 100 to match the surface size that the wallpaper tests report.
     */
    static Bitmap screen = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);

    @Implementation
    protected Canvas lockCanvas() {
        return new Canvas(screen);
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
    }
}
