/*
 * Touch handler for the gender choice that sets the screen's gender to Male, shows the male marker
 * and hides the female one. Returning true consumes each touch event it receives.
 */
package com.norsafen.uncover_me.Activities;

import android.view.MotionEvent;
import android.view.View;

class MaleOptionTouchListener implements View.OnTouchListener {

    final FirstLoginScreen screen;

    MaleOptionTouchListener(FirstLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        screen.gender = "Male";
        screen.maleImage.setVisibility(View.VISIBLE);
        screen.femaleImage.setVisibility(View.GONE);
        return true;
    }
}
