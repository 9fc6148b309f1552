/*
 * Keeps an int setting behind a text field: the stored int is read back as its decimal text, and
 * typed text is parsed before it is stored, so input that is not a whole number leaves the stored
 * value as it was.
 */
package com.alnezo.autolivewallpaper;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * A text field whose value is stored as an int, since the wallpaper reads it with getInt. An
 * entry that is not a number is not saved.
 */
public class IntEditTextPreference extends EditTextPreference {

    public IntEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // Called only when the key is stored, so the default int is never returned.
        return String.valueOf(getPersistedInt(0));
    }

    @Override
    protected boolean persistString(String value) {
        try {
            return persistInt(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            // Empty text, words and numbers outside the int range all end up here.
            return false;
        }
    }
}
