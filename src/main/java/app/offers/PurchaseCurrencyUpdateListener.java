/*
 * Shows a success toast once the currency update it listens to has been written. A failed write
 * shows nothing. The context is reached through the owner chain.
 */
package app.offers;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class PurchaseCurrencyUpdateListener implements OnCompleteListener<Void> {
    final CurrencyReadListener owner;

    PurchaseCurrencyUpdateListener(CurrencyReadListener owner){
        this.owner=owner;
    }
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if(task.isSuccessful()){
            AppHelper.showToast(owner.owner.fragment.getContext(), "Purchase successful", true);


        }
    }
}
