/*
 * Marks the welcome bonus as given in the user session once its task succeeds, reaching the
 * session through WelcomeBonusCompleteListener's listener and its activity; a failure leaves the
 * flag unchanged.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SettingNotifyCompleteListener implements OnCompleteListener<Void> {
    final WelcomeBonusCompleteListener settingsOwner;

    SettingNotifyCompleteListener(WelcomeBonusCompleteListener welcomeBonusCompleteListener) {
        this.settingsOwner = welcomeBonusCompleteListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            settingsOwner.listener.activity.userSession.setWelcomeBonusGiven(true);
        }
    }
}
