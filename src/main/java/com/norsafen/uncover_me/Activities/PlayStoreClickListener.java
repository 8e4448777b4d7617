/*
 * Click handler that opens the store listing through MainActivity's static helper, with the held
 * activity as context.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class PlayStoreClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlayStoreClickListener(MainActivity activity) {
        this.activity = activity;


    }

    @Override
    public void onClick(View view) {
        MainActivity.openPlayStoreListing(activity);

    }
}
