/*
 * Makes the bound billing service available to CurrencyShop. The binder is wrapped when the
 * connection comes up and cleared when it drops, so the fragment treats a null billingService as
 * not connected.
 */
package app.offers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class CurrencyShopBillingConnection implements ServiceConnection{
    final CurrencyShop fragment;

    CurrencyShopBillingConnection(CurrencyShop fragment){

        this.fragment=fragment;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.billingService = IInAppBillingService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.billingService = null;
    }
}
