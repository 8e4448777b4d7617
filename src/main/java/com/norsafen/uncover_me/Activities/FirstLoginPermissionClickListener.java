/*
 * Asks the first-login screen to request the fine-location permission whenever the attached view
 * is clicked.
 */
package com.norsafen.uncover_me.Activities;

import android.Manifest;
import android.view.View;

class FirstLoginPermissionClickListener implements View.OnClickListener{
    final FirstLoginScreen activity;
    FirstLoginPermissionClickListener(FirstLoginScreen activity){
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION};
        // 2231 is the request code handed back to the activity's permission result callback, so
        // that callback can recognise this request.
        activity.requestPermissions(permissions,2231);
    }
}
