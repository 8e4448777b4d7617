/*
 * Opens CopterGameActivity when the bound view in GameScreenMenu is tapped, using an explicit
 * intent with no extras, so no menu state is passed to the game.
 */
package com.norsafen.uncover_me.Activities;

import android.content.Intent;
import android.view.View;

import com.norsafen.uncover_me.GamesPackage.CopterGame.CopterGameActivity;

class GameMenuCopterClickListener implements View.OnClickListener {
    final GameScreenMenu gameScreenMenu;

    GameMenuCopterClickListener(GameScreenMenu gameScreenMenu) {
        this.gameScreenMenu = gameScreenMenu;
    }

    @Override
    public void onClick(View v) {
        Intent toCopterIntent = new Intent(gameScreenMenu, CopterGameActivity.class);
        gameScreenMenu.startActivity(toCopterIntent);
    }
}
