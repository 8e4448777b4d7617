/*
 * At application start, points the DEFAULT and MONOSPACE typeface names at one bundled font asset
 * and SERIF at another through TypefaceOverride, then initializes the Audience Network ads SDK.
 */
package com.norsafen.uncover_me.CustomFontSetUp;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class CustomFontApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceOverride.replaceFont(this, "DEFAULT", "fonts/NexaLight.otf");
        TypefaceOverride.replaceFont(this, "MONOSPACE", "fonts/NexaLight.otf");
        TypefaceOverride.replaceFont(this, "SERIF", "fonts/game_font_2.ttf");
        AudienceNetworkAds.initialize(this);
    }
}
