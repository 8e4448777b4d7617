/*
 * Finishes first login from a Realtime Database read. Every path first stores a level-setup number
 * in the session: the stored level_set_up_no, or 0 when the snapshot or key is missing or the read
 * is cancelled. It then saves the login session from the sign-in screen's fields and opens the
 * main activity only when that save returns true. It reaches the screen through the given
 * LoginCompleteListener's loginScreen and uid fields, and writes through the given SessionManager.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.common.ActivityNavigator;
import app.common.SessionManager;

class FirstLoginDataListener implements ValueEventListener {
    final LoginCompleteListener outer;
    final SessionManager helper;

    FirstLoginDataListener(LoginCompleteListener loginCompleteListener, SessionManager userSession) {
        this.outer=loginCompleteListener;
        this.helper=userSession;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read is treated like a user with no level data: level 0 and the same session
        // save, so login still goes ahead.
        Log.e("sdfjdkslff", "Login Success full dabase error ");
        helper.setMaxLevelNoSetUp(0);
        // The profile image name is derived here, not read from storage. It is the trimmed user
        // name, then _profile_pic_, then the trimmed uid, then .jpg. For example, name "ana " and
        // uid "u1" give "ana_profile_pic_u1.jpg". The age text must parse as an int or this line
        // throws.
        boolean session =helper.saveLoginSession(outer.loginScreen.firebaseAuth.getUid(),outer.loginScreen.userNameInput.getText().toString(),(outer.loginScreen.userNameInput.getText().toString().trim())+"_profile_pic_"+(outer.uid.trim())+".jpg",Integer.parseInt(outer.loginScreen.userAgeInput.getText().toString().trim()),outer.loginScreen.gender,outer.loginScreen.country);
        if (session){
            ActivityNavigator.startMainActivity(outer.loginScreen);

        }
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {
            Log.e("sdfjdkslff", "Login Success full snapshot exist");
            if (dataSnapshot.hasChild("level_set_up_no")){
                // Realtime Database returns whole numbers as Long, hence the cast. intValue
                // narrows it to int for the session.
                Long levelNo = (Long)dataSnapshot.child("level_set_up_no").getValue();
                helper.setMaxLevelNoSetUp(levelNo.intValue());


            boolean session =helper.saveLoginSession(outer.loginScreen.firebaseAuth.getUid(),outer.loginScreen.userNameInput.getText().toString(),(outer.loginScreen.userNameInput.getText().toString().trim())+"_profile_pic_"+(outer.uid.trim())+".jpg",Integer.parseInt(outer.loginScreen.userAgeInput.getText().toString().trim()),outer.loginScreen.gender,outer.loginScreen.country);
            // Navigation depends on the boolean from saveLoginSession. If the save returns false,
            // the user stays on the login screen and sees no message.
            if (session){
                ActivityNavigator.startMainActivity(outer.loginScreen);

            }

            }
            else{
                // The snapshot exists but has no level_set_up_no child, so the level defaults to 0
                // before the usual save.
                Log.e("sdfjdkslff", "Login Success full snapshot exist but key not found");
                helper.setMaxLevelNoSetUp(0);
                boolean session =helper.saveLoginSession(outer.loginScreen.firebaseAuth.getUid(),outer.loginScreen.userNameInput.getText().toString(),(outer.loginScreen.userNameInput.getText().toString().trim())+"_profile_pic_"+(outer.uid.trim())+".jpg",Integer.parseInt(outer.loginScreen.userAgeInput.getText().toString().trim()),outer.loginScreen.gender,outer.loginScreen.country);
                if (session){
                    ActivityNavigator.startMainActivity(outer.loginScreen);

                }
            }



        }
        else{
            // No data exists at this path for the user, so the level is 0 and login proceeds the
            // same way.
            Log.e("sdfjdkslff", "Login Success full snapshot not exist");
            helper.setMaxLevelNoSetUp(0);
            boolean session =helper.saveLoginSession(outer.loginScreen.firebaseAuth.getUid(),outer.loginScreen.userNameInput.getText().toString(),(outer.loginScreen.userNameInput.getText().toString().trim())+"_profile_pic_"+(outer.uid.trim())+".jpg",Integer.parseInt(outer.loginScreen.userAgeInput.getText().toString().trim()),outer.loginScreen.gender,outer.loginScreen.country);
            if (session){
                ActivityNavigator.startMainActivity(outer.loginScreen);

            }
        }
    }
}
