/*
 * Forwards a tap on an offer to the hosting NewOffersFragment with the offer, its position and the
 * view holder. If the trimmed purchase price is ten or more characters long, a "Not available"
 * toast is shown instead.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import app.common.AppHelper;
import app.offers.NewOffersFragment;

import com.norsafen.uncover_me.ModelClasses.NewOffersItems;

class OfferClickListener implements View.OnClickListener{
    final OffersViewHolder adapter;
    final NewOffersItems offer;
    final android.support.v4.app.Fragment fragment;
    final int position;
    final Activity activity;

    OfferClickListener(OffersViewHolder a, NewOffersItems o,android.support.v4.app.Fragment f,int p,Activity act){
        adapter = a;
        offer = o;
        fragment = f;
        position = p;
        activity = act;
    }
    @Override
    public void onClick(View view) {


        if(offer.getPurchasePrice().trim().length()<10) {
            // A host of any other fragment type makes the tap do nothing.
            if (fragment instanceof NewOffersFragment) {

                ((NewOffersFragment) fragment).onOfferSelected(offer, position, adapter);
            }
        } else{
            AppHelper.showToast(activity,"Not available",false);
        }
    }


}
