/*
 * Click handler that tells the stored AcceptGameRequest screen to attach its game listener when
 * the view is tapped.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class AcceptRequestClickListener implements View.OnClickListener {
    final AcceptGameRequest request;
    AcceptRequestClickListener(AcceptGameRequest request){
        this.request = request;
    }
    @Override
    public void onClick(View v) {
        request.attachGameListener();
    }
}
