/*
 * Click handler on the game menu that answers every click with a "Coming soon!!!" toast and opens
 * no screen.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.AppHelper;

class GameComingSoonClickListener implements View.OnClickListener{
    final GameScreenMenu menu;
    GameComingSoonClickListener(GameScreenMenu menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        AppHelper.showToast(menu,"Coming soon!!!",false);
    }
}
