/*
 * Click handler on GameScreenMenu that starts PurchaseScreen with an explicit intent. The menu is
 * not finished, so it stays on the back stack.
 */
package com.norsafen.uncover_me.Activities;

import android.content.Intent;
import android.view.View;

class GameMenuPurchaseClickListener implements View.OnClickListener{
    final GameScreenMenu menu;
    GameMenuPurchaseClickListener(GameScreenMenu menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Intent homeIntent = new Intent(menu,PurchaseScreen.class);
        menu.startActivity(homeIntent);
    }
}
