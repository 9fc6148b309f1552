/*
 * Finds the settings screen the way the wallpaper picker does, through the wallpaper service's
 * meta-data, then checks what its preferences write. The first case checks the defaults and that
 * each preference stores the type the wallpaper reads: text, a boolean, a list string, and an int
 * from the integer field, which drops invalid entries. The second case starts an engine with an
 * empty path and shows that a folder typed in afterwards appears on the next frame with no
 * restart.
 */
package com.alnezo.autolivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBaseSurfaceHolder.class)
public class SettingsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the settings screen that the wallpaper's meta-data names, as the picker does. */
    private PreferenceActivity openSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo wallpaper = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        // WallpaperInfo reads the service's wallpaper meta-data, which names the settings
        // activity.
        WallpaperInfo info = new WallpaperInfo(app, wallpaper);
        assertEquals(ImagesWallpaper.class.getName(), info.getServiceName());
        // The class is loaded by name, so the test fails if the meta-data names a missing class or
        // one that is not an activity.
        return (PreferenceActivity) Robolectric.buildActivity(
                Class.forName(info.getSettingsActivity()).asSubclass(Activity.class)).setup().get();
    }

    @Test
    public void settingsStoreTheKeysAndTypesTheWallpaperReads() throws Exception {
        PreferenceActivity settings = openSettings();
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("slideimageslivewallpapersettings", Context.MODE_PRIVATE);
        // Opening the screen stores the XML defaults: path "/", interval 30 as an int and effect
        // "2" as a string.
        assertEquals("/", prefs.getString("pathimages", null));
        assertEquals(30, prefs.getInt("interval", 0));
        assertEquals("2", prefs.getString("effect", null));

        ((EditTextPreference) settings.findPreference("pathimages")).setText("/sdcard/Pictures");
        ((CheckBoxPreference) settings.findPreference("recursivepath")).setChecked(true);
        ((ListPreference) settings.findPreference("effect")).setValue("99");
        EditTextPreference interval = (EditTextPreference) settings.findPreference("interval");
        // Three writes in a row: "7" is stored, then the empty entry and "seven" fail to parse and
        // leave 7 in place.
        interval.setText("7");
        interval.setText("");
        interval.setText("seven");

        assertEquals("/sdcard/Pictures", prefs.getString("pathimages", null));
        assertTrue(prefs.getBoolean("recursivepath", false));
        // The list stores "99" as given, without checking it against its entries.
        assertEquals("99", prefs.getString("effect", null));
        assertEquals(7, prefs.getInt("interval", 0));

        // Opened again, the screen reads the stored int back.
        assertEquals("7", ((EditTextPreference) openSettings().findPreference("interval")).getText());
    }

    @Test
    public void aRunningWallpaperShowsAFolderChosenInTheSettingsAtOnce() throws Exception {
        ImageUtilsTest.writePng(new File(folder.getRoot(), "red.png"), 8, 8, Color.RED);
        PreferenceActivity settings = openSettings();
        ((EditTextPreference) settings.findPreference("pathimages")).setText("");
        ((ListPreference) settings.findPreference("effect")).setValue("0");

        // The engine reads the same named file the settings screen writes, so the values set above
        // apply.
        ImagesWallpaperTest.startEngine();
        assertEquals(Color.BLACK, ImagesWallpaperTest.shown());

        ((EditTextPreference) settings.findPreference("pathimages"))
                .setText(folder.getRoot().getPath());
        // One frame is enough for the running engine to pick up the new path and draw the image.
        ImagesWallpaperTest.frames(1);
        assertEquals(Color.RED, ImagesWallpaperTest.shown());
    }
}
