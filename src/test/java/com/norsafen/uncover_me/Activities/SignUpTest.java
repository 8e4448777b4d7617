/*
 * Robolectric tests for sign-up through FirstLoginScreen. The fill helper opens the screen, types
 * a name and an age, optionally touches the female choice and taps continue. Tests then check
 * which activity was started, the SessionManager session and the Users document, or the toast
 * shown by a form rule. Later tests cover a signed-in user reopening the screen and a blocked
 * profile being routed to BlockUserScreen, including support mail that carries her name and uid.
 */
package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norsafen.uncover_me.Backend.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.R;

import app.common.SessionManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Both annotations sit on one method, so reset runs before and after every test.
     */
    @Before
    @After
    public void clean() {
        reset();
    }

    /**
     * Returns the screen even when a rule refused the form, so callers can inspect its views after
     * the toast.
     */
    private static FirstLoginScreen fill(String name, String age, boolean chooseGender) {
        FirstLoginScreen screen = Robolectric.buildActivity(FirstLoginScreen.class).setup().get();
        idle();
        ((EditText) screen.findViewById(R.id.user_name)).setText(name);
        ((EditText) screen.findViewById(R.id.user_age)).setText(age);
        if (chooseGender) {
            // A lone ACTION_DOWN at (1, 1) is enough to choose the gender here; the view is never
            // clicked.
            screen.findViewById(R.id.female_gender).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        click(screen, R.id.continue_btn);
        idle();
        return screen;
    }

    @Test
    public void newUserSignsUpAndReachesTheHomeScreen() {
        // the host has no Play services: a granted location gives no place, so the country stays empty
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FirstLoginScreen screen = fill("Sara", "24", true);

        assertEquals(MainActivity.class.getName(), started());
        String uid = FirebaseAuth.getInstance().getUid();
        // A SessionManager built on the screen reads back the session the sign-up saved.
        SessionManager session = new SessionManager(screen);
        assertEquals(uid, session.getUid2());
        assertEquals("Sara", session.getUserName());
        // The stored picture name begins with the user name, and the session and the Users
        // document hold the same value.
        assertEquals("Sara_profile_pic_dev42.jpg", session.getUserProfilePic());
        DocumentSnapshot user = doc("Users/" + uid);
        assertEquals("Sara", user.getString("User_name"));
        assertEquals("Female", user.getString("User_gender"));
        assertEquals(24L, (long) user.getLong("User_age"));
        assertEquals("Sara_profile_pic_dev42.jpg", user.getString("User_image"));
        assertEquals("", user.getString("User_country"));

        // a later level set-up must not log in again
        put("user_level_set/" + uid + "/level_set_up_no", 3);
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void formRulesStopSignUpBeforeAnyAccountIsMade() {
        // The restricted word list holds "admin", so that "The Admin" is refused below.
        fs("word_filters").document("restrictedWords").set(map("words", Arrays.asList("admin")));
        fill("Sara", "24", false);
        assertEquals("Please Choose your gender", ShadowToast.getTextOfLatestToast());
        // Age 18 is refused, so an accepted age must be above 18.
        fill("Sara", "18", true);
        assertEquals("This community is for more then 18 year old people", ShadowToast.getTextOfLatestToast());
        fill("Saaara", "30", true);
        assertEquals("Choose different user name", ShadowToast.getTextOfLatestToast());
        FirstLoginScreen last = fill("The Admin", "30", true);
        assertEquals("Choose different user name", ShadowToast.getTextOfLatestToast());
        // None of the four refused attempts created an account, and the spinner was hidden again
        // after the last refusal.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.GONE, last.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void anAgeTooLongForANumberIsRefusedWithTheAgeMessage() {
        // 25000000000 is larger than the int maximum of 2147483647. The form must show the age
        // message for it rather than fail on the number.
        fill("Sara", "25000000000", true);
        assertEquals("This community is for more then 18 year old people", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signedInUserGoesHomeAndReturningDeviceSignsInOrIsBlocked() {
        FirstLoginScreen first = fill("Sara", "24", true);
        assertEquals(MainActivity.class.getName(), started());
        // a signed-in user goes straight home
        Robolectric.buildActivity(FirstLoginScreen.class).setup();
        assertEquals(MainActivity.class.getName(), started());
        String uid = FirebaseAuth.getInstance().getUid();
        // Without merge options this set replaces the whole profile with just the block type.
        fs("Users").document(uid).set(map("user_block_type", 10));
        idle();
        // Saving empty values clears the local session. The next fill then acts like a returning
        // device while the same account stays signed in, which the uid check confirms.
        new SessionManager(first).saveLoginSession(null, "", "", 0, "", "");

        FirstLoginScreen again = fill("Sara", "24", true);
        assertEquals(uid, FirebaseAuth.getInstance().getUid());
        assertEquals(BlockUserScreen.class.getName(), started());
    }

    @Test
    public void blockedProfileSigningInAgainSeesTheBlockScreenWithHerNameOnEveryStart() {
        fill("Odalys", "35", true);
        assertEquals(MainActivity.class.getName(), started());
        String uid = FirebaseAuth.getInstance().getUid();
        // Merging adds the block type and keeps the profile fields, so the block screen can still
        // show the name.
        fs("Users").document(uid).set(map("user_block_type", 10), SetOptions.merge());
        // Clearing the session preferences makes the next fill behave like a fresh device for this
        // account.
        app().getSharedPreferences("uncover_me_session", Context.MODE_PRIVATE).edit().clear().commit();

        fill("Odalys", "35", true);
        assertEquals(BlockUserScreen.class.getName(), started());
        BlockUserScreen blocked = Robolectric.buildActivity(BlockUserScreen.class).setup().get();
        click(blocked, R.id.support);
        // The support tap starts an intent whose text ends with the user's name, a line break and
        // her uid.
        assertTrue(shadowOf(blocked).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("Odalys\n" + uid));

        // FirstLoginScreen still routes to MainActivity, and MainActivity in turn sends the
        // blocked user on to BlockUserScreen.
        Robolectric.buildActivity(FirstLoginScreen.class).setup();
        assertEquals(MainActivity.class.getName(), started());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(BlockUserScreen.class.getName(), started());
    }
}
