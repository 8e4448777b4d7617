package com.norsafen.uncover_me.Activities;

import static org.robolectric.Shadows.shadowOf;

import com.norsafen.uncover_me.CustomFontSetUp.CustomFontApp;

/** The app's Application, with the Facebook SDK's advertising-id service unbindable from the start (notes/build.md §7). */
public class ChatTestApp extends CustomFontApp {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
