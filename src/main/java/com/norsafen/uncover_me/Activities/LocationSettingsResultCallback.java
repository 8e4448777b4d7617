/*
 * Reacts to a location-settings check for FirstLoginScreen. If the settings already satisfy the
 * request, it asks the screen for the last known location. If the user can fix them, it launches
 * the system resolution dialog; otherwise it only logs.
 */
package com.norsafen.uncover_me.Activities;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

class LocationSettingsResultCallback implements ResultCallback<LocationSettingsResult> {
    final FirstLoginScreen screen;

    LocationSettingsResultCallback(FirstLoginScreen screen) {
        this.screen = screen;
    }

    public void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        locationSettingsResult.getLocationSettingsStates();
        int statusCode = status.getStatusCode();
        // Codes follow LocationSettingsStatusCodes: 0 is success, 6 is resolution required and
        // 8502 is settings change unavailable. Any other code falls through with no action.
        if (statusCode != 0) {
            if (statusCode != 6) {
                if (statusCode == 8502) {
                    Log.e("fslkdkfsf", "SETTINGS_CHANGE_UNAVAILABLE state ");
                }
            } else {
                Log.e("fslkdkfsf", "RESOLUTION_REQUIRED state ");

                try {
                    // The dialog's outcome returns to the screen's onActivityResult under request
                    // code 2473.
                    status.startResolutionForResult(this.screen, 2473);
                } catch (IntentSender.SendIntentException sendIntentException) {
                }
            }
        } else {
            this.screen.requestLastLocation();
            Log.e("fslkdkfsf", "success state ");
        }

    }
}
