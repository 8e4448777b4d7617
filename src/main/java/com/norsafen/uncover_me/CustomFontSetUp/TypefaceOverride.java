package com.norsafen.uncover_me.CustomFontSetUp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces (DEFAULT, MONOSPACE, SERIF, ...) with a font
 * from the app's assets, so every view that uses that default shows the font.
 */
class TypefaceOverride {

    static void replaceFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The platform refused the change; the default typeface stays.
            Log.e("TypefaceOverride", "cannot replace " + staticTypefaceFieldName + ": " + e);
        }
    }
}
