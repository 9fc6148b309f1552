/*
 * Checks the sampled decoder against PNGs written at run time to a temporary folder. A large image
 * comes back smaller by a power of two with its colour intact, an image within the limit comes
 * back whole, and a missing path gives null. Native graphics mode makes encoding and decoding
 * real, so sizes and pixels compare exactly. The wallpaper tests reuse the PNG writer.
 */
package com.alnezo.autolivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes a PNG of one colour and returns its path. */
    static String writePng(File file, int width, int height, int color) throws IOException {
        // Creates folders such as sub for nested images; the result is ignored because the folder
        // may already exist.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel decodes back to exactly the erased colour; the
            // quality value has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void decodeSampledBitmapReducesLargeSidesByAPowerOfTwoAndKeepsFittingOnesWhole()
            throws IOException {
        // 400 / 100 is 2 to the power 2, so every side is sampled down by 4.
        Bitmap reduced = ImageUtils.decodeSampledBitmap(
                writePng(new File(folder.getRoot(), "big.png"), 400, 200, Color.RED), 100,
                Bitmap.Config.ARGB_8888, true);
        assertEquals(100, reduced.getWidth());
        // The height shrinks by the same 4 as the width, 200 to 50, so the factor comes from the
        // larger side and the aspect ratio is kept.
        assertEquals(50, reduced.getHeight());
        assertEquals(Color.RED, reduced.getPixel(50, 25));

        Bitmap whole = ImageUtils.decodeSampledBitmap(
                writePng(new File(folder.getRoot(), "small.png"), 80, 60, Color.BLUE), 100,
                Bitmap.Config.ARGB_8888, true);
        // 80 and 60 both fit within 100, so the factor stays 1 and no pixels are dropped.
        assertEquals(80, whole.getWidth());
        assertEquals(60, whole.getHeight());
    }

    @Test
    public void decodeSampledBitmapGivesNullForAMissingFile() {
        assertNull(ImageUtils.decodeSampledBitmap(new File(folder.getRoot(), "none.png").getPath(),
                100, Bitmap.Config.ARGB_8888, true));
    }
}
