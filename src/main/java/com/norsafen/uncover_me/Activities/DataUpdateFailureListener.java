/*
 * Logs the exception message of a failed data update task under a fixed tag, with no retry and no
 * message shown to the user.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class DataUpdateFailureListener implements OnFailureListener{


    final MainActivity activity;
    DataUpdateFailureListener(MainActivity activity){
        this.activity = activity;


    }

    @Override
    public void onFailure(@NonNull Exception e) {

        Log.e("kjdfhsfdsdfds", "data updation failed " + e.getMessage());


    }
}
