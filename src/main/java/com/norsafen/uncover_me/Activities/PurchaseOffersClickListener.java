/*
 * Switches PurchaseScreen to tab 1 and shows the fragment tagged offers_and_gifts in
 * fragment_container, adding the replace to the back stack. If no fragment carries that tag yet,
 * the screen's gameItemsFragment field is placed under that tag.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.norsafen.uncover_me.R;

class PurchaseOffersClickListener implements View.OnClickListener {
    final PurchaseScreen screen;

    PurchaseOffersClickListener(PurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment=screen.getSupportFragmentManager().findFragmentByTag("offers_and_gifts");
        // The tab is selected before the transaction, whose commit is applied later.
        screen.selectTab(1);
        if(fragment!=null)
        {
            Log.e("lksdfjfkl","fragment is avilable");
            screen.fragmentTransaction = screen.fragmentManager.beginTransaction();
            screen.fragmentTransaction.replace(R.id.fragment_container,fragment,"offers_and_gifts");
            // Unnamed back stack entry here, and an entry named offers_and_gifts on the first
            // show.
            screen.fragmentTransaction.addToBackStack((String) null);
            screen.fragmentTransaction.commit();
        }
        else
        {
            Log.e("lksdfjfkl","fragment is not avilable");
            screen.fragmentTransaction = screen.fragmentManager.beginTransaction();
            screen.fragmentTransaction.replace(R.id.fragment_container,screen.gameItemsFragment,"offers_and_gifts");
            screen.fragmentTransaction.addToBackStack("offers_and_gifts");
            screen.fragmentTransaction.commit();
        }
    }
}
