/*
 * Touch handler for the gender choice that shows the female marker, hides the male one and sets
 * the screen's gender to Female. Returning true consumes each touch event it receives.
 */
package com.norsafen.uncover_me.Activities;

import android.view.MotionEvent;
import android.view.View;

class FemaleOptionTouchListener implements View.OnTouchListener {

    final FirstLoginScreen screen;

    FemaleOptionTouchListener(FirstLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        screen.maleImage.setVisibility(View.GONE);
        screen.femaleImage.setVisibility(View.VISIBLE);
        screen.gender = "Female";
        return true;
    }
}
