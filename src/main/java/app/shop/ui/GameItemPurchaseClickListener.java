/*
 * Turns a tap on a store item into GameItemsFragment.purchaseItem, passing the model and position
 * fixed at bind time.
 */
package app.shop.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norsafen.uncover_me.ModelClasses.GameItemPurchaseModel;

import app.offers.GameItemsFragment;

class GameItemPurchaseClickListener implements View.OnClickListener {
    final StoreItemHolder holder;
    final Fragment fragment;
    final GameItemPurchaseModel model;
    final int position;

    GameItemPurchaseClickListener(StoreItemHolder storeItemHolder, Fragment nVar, GameItemPurchaseModel gameItemPurchaseModel, int i) {
        this.holder = storeItemHolder;
        this.fragment = nVar;
        this.model = gameItemPurchaseModel;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // A null fragment or any other fragment type fails the instanceof check, so purchaseItem
        // is not called and the tap does nothing.
        if (this.fragment instanceof GameItemsFragment) {
            ((GameItemsFragment) this.fragment).purchaseItem(this.model, this.position);
        }
    }
}
