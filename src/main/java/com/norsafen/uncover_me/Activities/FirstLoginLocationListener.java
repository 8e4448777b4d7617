/*
 * Stores the Location from a completed location task in the first-login screen's lastLocation
 * field, only when the task succeeded; a failed task leaves the field as it was.
 */
package com.norsafen.uncover_me.Activities;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FirstLoginLocationListener implements OnCompleteListener{
    final FirstLoginScreen activity;
    FirstLoginLocationListener(FirstLoginScreen activity){
        this.activity = activity;
    }
    @Override public void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.lastLocation =(Location) task.getResult();
        }
    }
}
