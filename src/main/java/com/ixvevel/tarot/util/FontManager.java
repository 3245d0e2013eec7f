/*
 * Caches one Typeface from the fonts/Helvetica.ttf asset in a static field; loadFont fills it
 * eagerly, and otherwise getTypeface loads it on first use.
 */
package com.ixvevel.tarot.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private static Typeface typeface = null;

    public static void loadFont(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
    }

    public static Typeface getTypeface(Context context) {
        if (typeface != null) {
            return typeface;
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
            return typeface;
        }
    }
}
