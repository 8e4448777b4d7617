package com.norsafen.uncover_me.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.android.vending.billing.InAppBillingStandIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import app.common.SessionManager;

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
        RuntimeEnvironment.getApplication().getSharedPreferences("uncover_me_session", Context.MODE_PRIVATE).edit().clear().commit();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
    }

    /** A signed-in session as sign-up leaves it. */
    static SessionManager signedIn(String uid, String name, String gender) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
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

    /** The value at the Realtime Database path, read once. */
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

    static DocumentSnapshot doc(String collection, String id) {
        return result(FirebaseFirestore.getInstance().collection(collection).document(id).get());
    }
}
