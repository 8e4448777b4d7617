/*
 * Receives the bind and unbind callbacks of the in-app billing service and keeps the fragment's
 * billingService field in step with them. Other code, such as the price query, reads the live
 * interface from the fragment.
 */
package app.offers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
    final NewOffersFragment fragment;

    BillingServiceConnection(NewOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.e("kjdfhskfsdf","before onServiceConnected inAppBillingService = "+fragment.billingService);
        // Stub.asInterface wraps the raw binder so the fragment can make billing calls through it.
        fragment.billingService = IInAppBillingService.Stub.asInterface(service);
        Log.e("kjdfhskfsdf","after onServiceConnected inAppBillingService = "+fragment.billingService);
        // Fetch prices once the service is bound and offers are loaded
        if (fragment.offerItems.size() > 0 && fragment.hasJackpot) {
            fragment.queryBillingPrices();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e("kjdfhskfsdf","before onServiceDisconnected inAppBillingService = "+fragment.billingService);
        // Clearing the field means later callers read null until the next connection.
        fragment.billingService = null;
        Log.e("kjdfhskfsdf","after onServiceDisconnected inAppBillingService = "+fragment.billingService);
    }
}
