package com.norsafen.uncover_me;

import static org.robolectric.Shadows.shadowOf;

import com.norsafen.uncover_me.CustomFontSetUp.CustomFontApp;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * The app's Application for every test (robolectric.properties), with the Facebook SDK's
 * advertising-id service unbindable from the start: the SDK the app starts asks for the advertising
 * id, which the host lacks, and a bind that reaches it without a binder throws. After each test it
 * waits for the SDK's threads, so that none of their late binds reaches the next test before its
 * Application has made the service unbindable.
 */
public class TestApp extends CustomFontApp implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        awaitAdThreads();
    }

    /** Waits (up to 5 s) until no thread runs the ad SDK's code. */
    private static void awaitAdThreads() {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            boolean busy = false;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) busy |= frame.getClassName().startsWith("com.facebook.ads");
            }
            if (!busy) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
