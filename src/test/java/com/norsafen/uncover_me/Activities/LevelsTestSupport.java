package com.norsafen.uncover_me.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.common.SessionManager;

/** Shared steps of the levels and friends tests: stand-in reset, session, looper, rows, reads. */
public final class LevelsTestSupport {
    private LevelsTestSupport() {
    }

    /** Empties the stand-ins and signs in uid as a male user, the way sign-up saves the session. */
    public static SessionManager reset(String uid, String name) {
        FirebaseFirestore.clearForTests();
        FirebaseDatabase.resetForTests();
        FirebaseAuth.resetForTests();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("uncover_me_session", 0).edit().clear().commit();
        session.saveLoginSession(uid, name, name + "_pic.jpg", 25, "Male", "India");
        session.setDeviceSize(480, 800, 1f);
        return session;
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The row at pos, laid out in a tall frame so every row of the list exists. */
    public static View row(RecyclerView list, int pos) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static Map<String, Object> doc(String path) {
        final DocumentSnapshot[] out = new DocumentSnapshot[1];
        ref(path).get().addOnSuccessListener(s -> out[0] = s);
        idle();
        return out[0].getData();
    }

    public static void setDoc(String path, Map<String, Object> data) {
        ref(path).set(data);
        idle();
    }

    private static DocumentReference ref(String path) {
        int slash = path.indexOf('/');
        return FirebaseFirestore.getInstance().collection(path.substring(0, slash)).document(path.substring(slash + 1));
    }

    public static Object rtdb(String path) {
        final Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }
}
