package com.norsafen.uncover_me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingStandIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import app.common.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support for every test: resets the stand-ins and the session, signs in, idles the main looper, reads the backend. */
public final class Backend {
    private Backend() {
    }

    /** Empties the stand-ins and the session and gives the device the id sign-up names the profile picture after. */
    public static void reset() {
        FirebaseFirestore.clearForTests();
        FirebaseDatabase.resetForTests();
        FirebaseStorage.resetForTests();
        FirebaseAuth.resetForTests();
        InAppBillingStandIn.resetForTests();
        app().getSharedPreferences("uncover_me_session", Context.MODE_PRIVATE).edit().clear().commit();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
    }

    /** A signed-in session as sign-up leaves it. */
    public static SessionManager signedIn(String uid, String name, String gender) {
        return signedIn(uid, name, name + "_profile_pic_dev42.jpg", 25, gender, "");
    }

    public static SessionManager signedIn(String uid, String name, String pic, int age, String gender, String country) {
        SessionManager session = new SessionManager(app());
        session.saveLoginSession(uid, name, pic, age, gender, country);
        return session;
    }

    /** A signed-in male user on a 480x800 phone, whose size the level and friend rows are laid out by. */
    public static SessionManager signedInOnPhone(String uid, String name) {
        SessionManager session = signedIn(uid, name, name + "_pic.jpg", 25, "Male", "India");
        session.setDeviceSize(480, 800, 1f);
        return session;
    }

    public static void idle() {
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    public static Object rtdb(String path) {
        final TaskCompletionSource<Object> got = new TaskCompletionSource<>();
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got.setResult(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return result(got.getTask());
    }

    /** The document at the path ("Users/me/purchase/GPA.1"). */
    public static DocumentReference ref(String path) {
        int slash = path.lastIndexOf('/');
        return fs(path.substring(0, slash)).document(path.substring(slash + 1));
    }

    public static DocumentSnapshot doc(String path) {
        return result(ref(path).get());
    }

    /** The fields of the document at the path, null if there is none. */
    public static Map<String, Object> read(String path) {
        return doc(path).getData();
    }

    /** Writes a seed document and lets the write land. */
    public static void setDoc(String path, Map<String, Object> data) {
        ref(path).set(data);
        idle();
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    public static String started() {
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    public static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    public static CollectionReference fs(String path) {
        return FirebaseFirestore.getInstance().collection(path);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    public static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    public static void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView(), id);
    }

    public static void wallet(Object coins, Object diamonds, Object rubies) {
        put("user_owns/me/currency", map("coins", coins, "diamonds", diamonds, "rubies", rubies));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The view with the id in the dialog shown last. */
    public static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Lays view out in a frame of exactly width x height. */
    public static <V extends View> V layout(V view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** The list under root, laid out so that its rows are bound. */
    public static RecyclerView list(View root) {
        return layout((RecyclerView) root.findViewById(R.id.recycler_view), 1000, 40000);
    }

    /** The row at pos, laid out in a tall frame so every row of the list exists. */
    public static View row(RecyclerView list, int pos) {
        idle();
        return layout(list, 480, 20000).findViewHolderForAdapterPosition(pos).itemView;
    }
}
