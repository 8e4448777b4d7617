/*
 * Version-check listener for MainActivity. It compares the remote current_version_code with a
 * fixed local code and chooses between the update dialog and setUpUserOnline.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MainActivityVersionListener implements ValueEventListener {
    final MainActivity activity;
    MainActivityVersionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // When the snapshot does not exist, neither method runs.
        if (dataSnapshot.exists()){
            String strAppVersion = "13";
            Log.e("sdfjsdklfs","current version code "+strAppVersion);
            // For example, remote 14 is greater than 13. If UpdateMandatory is true, the update
            // dialog shows. If it is false, or the remote value is 13 or lower, setUpUserOnline
            // runs.
            if ((Long) dataSnapshot.child("current_version_code").getValue() > Long.parseLong(strAppVersion)){
                boolean updateForced = (Boolean) dataSnapshot.child("UpdateMandatory").getValue();
                if (updateForced){
                    activity.showUpdateAppDialog();
                }else{
                    activity.setUpUserOnline();
                }
            }else{
                activity.setUpUserOnline();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Log.e("sdfjsdklfs","this is error "+databaseError.getMessage());
    }
}
