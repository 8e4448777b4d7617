/*
 * Logs the message of a failed currency load under two log tags; it does not change the shop it
 * holds, so the shop's list stays as it was.
 */
package app.offers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class CurrencyLoadFailureListener implements OnFailureListener
{

    private CurrencyShop shop;

    CurrencyLoadFailureListener(CurrencyShop shop)
    {
        this.shop=shop;
    }


    @Override
    public void onFailure(Exception e)
    {
        Log.e("djflksfsdf","this is error "+e.getMessage());
        Log.e("sdfskfsdsf","task is error "+e.getMessage());
    }
}
