/*
 * Consumes a Firestore user-document read for the sign-in screen. The outcome depends on three
 * nested checks, in order: the document exists, the user_block_type field is present, and its
 * value equals 10. A failed read takes no action, so the screen stays where it is.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.common.ActivityNavigator;
import app.common.SessionManager;

/**
 * Gates sign-in on the user document. user_block_type 10 saves the session as blocked, as home
 * does, and goes to the blocked screen; every other case saves the user's details.
 */
class FirstLoginBlockCheckListener implements OnCompleteListener<DocumentSnapshot> {

    final FirstLoginScreen screen;
    final String userId;

    FirstLoginBlockCheckListener(FirstLoginScreen firstLoginScreen, String uid) {
        this.screen=firstLoginScreen;
        this.userId=uid;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {

        if (task.isSuccessful()) {
            DocumentSnapshot doc = task.getResult();
            if (doc.exists()){
                if (doc.contains("user_block_type")){
                    // The field is read only after contains has confirmed the key, so the lookup
                    // targets a field known to be present.
                    long status = doc.getLong("user_block_type");
                    if (status == 10){
                        SessionManager session = new SessionManager(screen);
                        // The session is built from the screen's input fields plus the stored
                        // User_image. The age text is trimmed and passed to Integer.parseInt, so
                        // non-numeric age input throws NumberFormatException here.
                        session.saveLoginSession(screen.firebaseAuth.getUid(), screen.userNameInput.getText().toString(), doc.getString("User_image"), Integer.parseInt(screen.userAgeInput.getText().toString().trim()), screen.gender, screen.country);
                        // The blocked flag is written after the login session is saved, so the
                        // stored session carries both the user details and the block.
                        session.setBlockUserStatus(true);
                        ActivityNavigator.startBlockUser(screen);
                    }
                    else{
                        screen.saveUserDetails(userId);
                    }
                }
                else{
                    screen.saveUserDetails(userId);
                }
            }
            else{
                screen.saveUserDetails(userId);
            }
        }
    }
}
