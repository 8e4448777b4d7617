/*
 * Forwards a tap on a currency pack's purchase button to the hosting fragment, together with the
 * bound model and its adapter position. When the host is not a CurrencyShop, the tap does nothing.
 */
package app.shop.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import app.offers.CurrencyShop;

import com.norsafen.uncover_me.ModelClasses.PurchaseCurrencyModel;

class CurrencyClickListener implements View.OnClickListener
{

    private final CurrencyViewHolder holder;
    private final Fragment host;
    private final PurchaseCurrencyModel model;
    private final int position;

    CurrencyClickListener(CurrencyViewHolder holder, Fragment host,
                          PurchaseCurrencyModel model,int position)
    {
        this.holder=holder;
        this.host=host;
        this.model=model;
        this.position=position;

    }

    @Override
    public void onClick(View v)
    {
        // The type check makes this listener harmless under any other fragment instead of failing
        // on the cast.
        if (host instanceof CurrencyShop)
        {
            ((CurrencyShop)host).onCurrencySelected(model,position);
        }
    }
}
