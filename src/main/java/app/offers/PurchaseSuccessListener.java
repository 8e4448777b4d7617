/*
 * Shows a green Purchase successful toast once PendingPurchaseListener's balance write succeeds; a
 * failed write shows nothing.
 */
package app.offers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;
import app.common.GameConstants;

class PurchaseSuccessListener implements OnCompleteListener<Void> {
    /**
     * Kept to reach the fragment through parent.pending.fragment.
     */
    final PendingPurchaseListener parent;

    PurchaseSuccessListener(PendingPurchaseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            AppHelper.showColoredToast(parent.pending.fragment.getContext(), GameConstants.greenToastType,
                    "Purchase successful", true);
        }
    }
}
