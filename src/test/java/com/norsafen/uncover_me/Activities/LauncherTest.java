/*
 * Checks that the launcher entry resolves to the sign-up screen, that its form fields are shown,
 * and that the default, monospace and serif typefaces are replaced by bundled fonts. The fonts are
 * read through Robolectric's legacy typeface shadow.
 */
package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.widget.EditText;
import com.norsafen.uncover_me.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheSignUpFormInTheAppsFonts() {
        // Restricting the query to this package keeps other apps' launcher activities out, so
        // index 0 is this app's entry point.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(FirstLoginScreen.class.getName(), found.get(0).activityInfo.name);

        Activity screen = Robolectric.buildActivity(FirstLoginScreen.class, main).setup().get();
        assertTrue(screen.findViewById(R.id.user_name) instanceof EditText);
        assertTrue(screen.findViewById(R.id.user_age) instanceof EditText);
        assertTrue(screen.findViewById(R.id.male_gender).isShown());
        assertTrue(screen.findViewById(R.id.female_gender).isShown());
        assertTrue(screen.findViewById(R.id.continue_btn).isShown());

        assertEquals("fonts/NexaLight.otf", fontOf(Typeface.DEFAULT));
        assertEquals("fonts/NexaLight.otf", fontOf(Typeface.MONOSPACE));
        assertEquals("fonts/game_font_2.ttf", fontOf(Typeface.SERIF));
    }

    /**
     * Reads the family name the shadow recorded for the typeface; for a font loaded from assets,
     * the assertions expect this to be the asset path.
     */
    private static String fontOf(Typeface typeface) {
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }
}
