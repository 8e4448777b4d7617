package com.norsafen.uncover_me.Activities;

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
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.R;

import app.common.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Test support for the main screens' tests: resets the stand-ins and the session, idles the main looper. */
final class Backend {
    private Backend() {
    }

    static void reset() {
        FirebaseFirestore.clearForTests();
        FirebaseDatabase.resetForTests();
        FirebaseStorage.resetForTests();
        FirebaseAuth.resetForTests();
        InAppBillingStandIn.resetForTests();
        app().getSharedPreferences("uncover_me_session", Context.MODE_PRIVATE).edit().clear().commit();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
    }

    /** A signed-in session as sign-up leaves it. */
    static SessionManager signedIn(String uid, String name, String gender) {
        SessionManager session = new SessionManager(app());
        session.saveLoginSession(uid, name, name + "_profile_pic_dev42.jpg", 25, gender, "");
        return session;
    }

    static void idle() {
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    static Object rtdb(String path) {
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

    /** The document at the collection path ("Users/me/purchase") and id. */
    static DocumentSnapshot doc(String collection, String id) {
        return result(FirebaseFirestore.getInstance().collection(collection).document(id).get());
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static String started() {
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    static CollectionReference fs(String path) {
        return FirebaseFirestore.getInstance().collection(path);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    static void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView(), id);
    }

    static void wallet(Object coins, Object diamonds, Object rubies) {
        put("user_owns/me/currency", map("coins", coins, "diamonds", diamonds, "rubies", rubies));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The list under root, laid out so that its rows are bound. */
    static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 40000);
        return list;
    }
}
