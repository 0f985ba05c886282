/*
 * Keeps three shared typefaces in static fields; setAppFonts builds them from system font families
 * and each getter returns its stored field, which is null until setAppFonts has run.
 */
package com.elmemex.myapp.activities;

import android.graphics.Typeface;

/**
 * The app's typefaces, set once at start; until then the default typeface is used.
 */
public class Neuron {
    private static Typeface fontsBold;
    private static Typeface fontsSemiBold;
    private static Typeface fontsMedium;

    public static void setAppFonts() {
        fontsBold = Typeface.create("sans-serif", Typeface.BOLD);
        // The medium family at normal style is what serves as the semi-bold face.
        fontsSemiBold = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        fontsMedium = Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getFontsBold() {
        return fontsBold;
    }

    public static Typeface getFontsSemiBold() {
        return fontsSemiBold;
    }

    public static Typeface getFontsMedium() {
        return fontsMedium;
    }
}
