/*
 * Drives the live wallpaper's engine under Robolectric by writing settings into the preferences
 * file it reads and checking one pixel of the drawn screen. startEngine makes the picker's calls
 * in order: create, a surface of 60 by 100, then visible. frames advances the main looper's clock
 * by 40 ms per frame. The cases cover the slideshow interval, recursive folder scanning, the fade
 * and zoom effects, double taps, and the toasts for a missing or empty folder.
 */
package com.alnezo.autolivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBaseSurfaceHolder.class)
public class ImagesWallpaperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SharedPreferences prefs;
    private WallpaperService.Engine engine;

    @Before
    public void setUp() {
        // This is the same file name the settings screen writes to, so values put here reach the
        // engine.
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("slideimageslivewallpapersettings", Context.MODE_PRIVATE);
    }

    /** Starts the wallpaper as the picker does and draws its first frame. */
    static WallpaperService.Engine startEngine() {
        WallpaperService.Engine engine = Robolectric.setupService(ImagesWallpaper.class)
                .onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // 60 by 100 matches the screen bitmap, so the pixel that shown reads, 30 by 50, is the
        // centre of the surface.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 60, 100);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private void startWallpaper() {
        engine = startEngine();
    }

    static void frames(int count) {
        // Each frame counts as 40 ms of looper time, so frames(13) moves the clock 520 ms and runs
        // every posted callback due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40L * count));
    }

    static int shown() {
        // The centre pixel; with a single-colour image it gives the colour of whatever image is
        // shown.
        return ShadowBaseSurfaceHolder.screen.getPixel(30, 50);
    }

    /** Runs frames in real time, since the interval counts the wall clock's seconds. */
    private long framesWhileShown(int color, long maxMillis) throws InterruptedException {
        long start = System.currentTimeMillis();
        // Stops when the colour changes or when maxMillis has passed; the elapsed wall time is
        // returned so a caller can tell how long the colour held.
        while (shown() == color && System.currentTimeMillis() - start < maxMillis) {
            Thread.sleep(40);
            frames(1);
        }
        return System.currentTimeMillis() - start;
    }

    private String twoImages() throws IOException {
        ImageUtilsTest.writePng(new File(folder.getRoot(), "red.png"), 8, 8, Color.RED);
        // The upper-case extension must still count as an image, and the blue file in sub stays
        // hidden without a recursive scan, so only red and green are in play.
        ImageUtilsTest.writePng(new File(folder.getRoot(), "green.PNG"), 8, 8, Color.GREEN);
        ImageUtilsTest.writePng(new File(folder.getRoot(), "sub/blue.png"), 8, 8, Color.BLUE);
        return folder.getRoot().getPath();
    }

    @Test
    public void slideshowShowsAnImageOfTheFolderAndChangesItAfterTheInterval() throws Exception {
        // A 2-second interval; effect "0" turns transitions off, so each change appears within one
        // frame.
        prefs.edit().putString("pathimages", twoImages()).putInt("interval", 2)
                .putString("effect", "0").commit();
        startWallpaper();
        int first = shown();
        List<Integer> top = Arrays.asList(Color.RED, Color.GREEN);
        assertTrue(top.contains(first));

        // Waits up to 3000 ms, more than the 2-second interval, for the colour to change.
        framesWhileShown(first, 3000);
        int second = shown();
        assertTrue(top.contains(second));
        assertNotEquals(first, second);
        // Shown on a second part-way through, it holds more than one whole second of two.
        assertTrue(framesWhileShown(second, 4000) > 1000);
        // With two images taking turns, the third one shown is the first again.
        assertEquals(first, shown());
    }

    @Test
    public void subFolderImagesShowOnlyWhenRecursive() throws IOException {
        ImageUtilsTest.writePng(new File(folder.getRoot(), "sub/blue.png"), 8, 8, Color.BLUE);
        prefs.edit().putString("pathimages", folder.getRoot().getPath()).putString("effect", "0")
                .commit();
        startWallpaper();
        frames(5);
        // The top folder has no images without a recursive scan, so the screen stays black.
        assertEquals(Color.BLACK, shown());

        prefs.edit().putBoolean("recursivepath", true).commit();
        // The running engine picks up the changed preference within one frame, with no restart.
        frames(1);
        assertEquals(Color.BLUE, shown());
    }

    @Test
    public void fadeReachesTheImageOverFramesWhileNoEffectShowsItAtOnce() throws IOException {
        ImageUtilsTest.writePng(new File(folder.getRoot(), "red.png"), 8, 8, Color.RED);
        prefs.edit().putString("pathimages", folder.getRoot().getPath()).putString("effect", "1")
                .commit();
        startWallpaper();
        // At the first frame the fade has barely begun, so the red channel is still below half of
        // 255.
        assertTrue(Color.red(shown()) < 128);
        // 13 frames, 520 ms of looper time, are enough for the fade to finish.
        frames(13);
        assertEquals(Color.RED, shown());

        prefs.edit().putString("effect", "0").commit();
        // A new engine reads effect "0" and shows the image whole on its first frame.
        startWallpaper();
        assertEquals(Color.RED, shown());
    }

    @Test
    public void twoQuickTapsChangeTheImageAtTheNextFrame() throws IOException {
        // A 30-second interval keeps the timer from changing the image, so only taps can change
        // it.
        prefs.edit().putString("pathimages", twoImages()).putInt("interval", 30)
                .putString("effect", "0").commit();
        startWallpaper();
        int first = shown();
        // obtain takes downTime then eventTime, so the tap lasts 100 ms and the press 1500 ms.
        MotionEvent tap = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0);
        MotionEvent press = MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0);

        // A long press between two taps starts the count again.
        engine.onTouchEvent(tap);
        engine.onTouchEvent(press);
        engine.onTouchEvent(tap);
        frames(1);
        // Only the tap after the press counts, so the image stays.
        assertEquals(first, shown());

        engine.onTouchEvent(tap);
        engine.onTouchEvent(tap);
        frames(1);
        // Two taps in a row change the image, and with two images the next one must differ.
        assertNotEquals(first, shown());
    }

    @Test
    public void zoomedNextImageShrinksNoSmallerThanTheScreen() throws IOException {
        ImageUtilsTest.writePng(new File(folder.getRoot(), "red.png"), 8, 8, Color.RED);
        // Effect "2" zooms, and the 10-second interval leaves the taps as the only cause of a
        // change.
        prefs.edit().putString("pathimages", folder.getRoot().getPath()).putInt("interval", 10)
                .putString("effect", "2").commit();
        startWallpaper();
        MotionEvent tap = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0);
        engine.onTouchEvent(tap);
        engine.onTouchEvent(tap);
        // The next image fades in from 10 percent zoom, and 300 frames would take it to -20.
        frames(300);
        assertEquals(Color.RED, shown());
    }

    @Test
    public void missingAndEmptyFoldersToastOnceUntilTheSettingsChange() throws IOException {
        prefs.edit().putString("pathimages", new File(folder.getRoot(), "none").getPath()).commit();
        startWallpaper();
        frames(5);
        // Five frames still produce a single toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_msg_nopath),
                ShadowToast.getTextOfLatestToast());
        // With nothing to show, the screen is cleared to black.
        assertEquals(Color.BLACK, shown());

        prefs.edit().putString("pathimages", folder.getRoot().getPath()).commit();
        frames(5);
        // The new path counts as a settings change, so the empty-folder message appears and the
        // count reaches 2.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_msg_noimages),
                ShadowToast.getTextOfLatestToast());

        // Any key change, even the interval, lets the same empty-folder toast show again.
        prefs.edit().putInt("interval", 10).commit();
        frames(5);
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
