/*
 * Switches PurchaseScreen to tab 3 and puts the game-items fragment in fragment_container. A
 * fragment already registered under the tag game_items is reused; otherwise a new
 * GameItemsFragment is created. Either way the replace goes on the back stack, so back returns to
 * the previous content.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import app.offers.GameItemsFragment;

import com.norsafen.uncover_me.R;

class PurchaseGameItemsClickListener implements View.OnClickListener {
    final PurchaseScreen screen;

    PurchaseGameItemsClickListener(PurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment=screen.getSupportFragmentManager().findFragmentByTag("game_items");
        screen.selectTab(3);
        if(fragment!=null)
        {
            Log.e("lksdfjfkl","fragment is avilable");
            // A fresh transaction is stored on the screen each time, since a committed transaction
            // cannot be committed again.
            screen.fragmentTransaction = screen.fragmentManager.beginTransaction();
            screen.fragmentTransaction.replace(R.id.fragment_container,fragment,"game_items");
            // The reuse path adds an unnamed back stack entry, while the new-fragment path names
            // it game_items.
            screen.fragmentTransaction.addToBackStack((String) null);
            screen.fragmentTransaction.commit();
        }
        else
        {
            Log.e("lksdfjfkl","fragment is not avilable");
            screen.fragmentTransaction = screen.fragmentManager.beginTransaction();
            GameItemsFragment gameItemsFragment = new GameItemsFragment();
            screen.fragmentTransaction.replace(R.id.fragment_container,gameItemsFragment,"game_items");
            screen.fragmentTransaction.addToBackStack("game_items");
            screen.fragmentTransaction.commit();
        }
    }
}
