/*
 * Click handler that calls onBackPressed on the stored AcceptGameRequest screen, so the tap acts
 * like the system back key.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class AcceptRequestBackClickListener implements View.OnClickListener {
    final AcceptGameRequest request;
    AcceptRequestBackClickListener(AcceptGameRequest request){
        this.request = request;
    }
    @Override
    public void onClick(View view) {
        request.onBackPressed();
    }
}
