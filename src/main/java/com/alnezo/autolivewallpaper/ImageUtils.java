/*
 * Provides screen-size helpers and a file decoder that loads a downscaled Bitmap.
 * decodeSampledBitmap reads the file twice. The first pass reads only the dimensions, to pick a
 * power-of-two sample size from reqSize. The second decodes the pixels at that sample size and
 * copies them into the requested config and mutability. getScaleRatio compares an image size with
 * the longer screen side.
 */
package com.alnezo.autolivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils
{
	/**
	 * Casts to float before dividing, so the result keeps its fraction. For example, imageSize 540
	 * on a 1080x1920 screen gives 540/1920 = 0.28125.
	 */
	public static float getScaleRatio(Context context, int imageSize) {
		int maxScreenSize = Math.max(getScreenWidth(context), getScreenHeight(context));
		
		return (float)imageSize / maxScreenSize;
	}
	
	public static int getScreenWidth(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}
	
	public static int getScreenHeight(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}
	
	/**
	 * Returns null when the file cannot be opened, read or decoded. A null mutable throws when it
	 * is unboxed for copy.
	 */
	public static Bitmap decodeSampledBitmap(String path, final int reqSize, Bitmap.Config config, Boolean mutable) {

        try {

	        final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
	        // This bounds-only pass fills outWidth and outHeight without allocating pixels, so the
	        // sample size is known before the full decode.
	        boundsOptions.inJustDecodeBounds = true;
	        FileInputStream fis = new FileInputStream(path);
	        BitmapFactory.decodeStream(fis, null, boundsOptions);
	        fis.close();

	        // power-of-two sample size that brings the larger side close to reqSize
	        int sampleSize = 1;
	        if (boundsOptions.outHeight > reqSize || boundsOptions.outWidth > reqSize) {
	            // log(ratio)/log(0.5) counts the halvings from the larger side down to reqSize,
	            // rounded to the nearest whole number. For 4000x3000 with reqSize 1000: 1000/4000
	            // = 0.25, which is 2 halvings, so the sample is 4 and the result is 1000x750. For
	            // a larger side of 3000: 0.333 gives 1.58, which rounds to 2, so the sample is 4
	            // and the result is 750 wide. Rounding can therefore go below reqSize.
	            sampleSize = (int)Math.pow(2d, Math.round(Math.log(reqSize / (double)Math.max(boundsOptions.outHeight, boundsOptions.outWidth)) / Math.log(0.5d)));
	        }


	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inSampleSize = sampleSize;

	        // Opens a fresh stream because the bounds pass consumed and closed the first one.
	        fis = new FileInputStream(path);
	        Bitmap bitmapSized = BitmapFactory.decodeStream(fis, null, options);
	        fis.close();

            // BitmapFactory returns null when the file's contents cannot be decoded as an image.
            if(null == bitmapSized) {
                return null;
            }


            // copy returns null when the conversion to config cannot be made, and that null is
            // returned to the caller as is.
            Bitmap bitmap = bitmapSized.copy(config, mutable);

            // Only the copy is returned, so the sampled bitmap's pixels are released right away.
            bitmapSized.recycle();

            return bitmap;
        }
        catch (FileNotFoundException e) { }
        catch (IOException e) {}

        return null;
	}
	
}
