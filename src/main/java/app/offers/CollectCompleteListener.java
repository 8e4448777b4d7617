/*
 * Finishes the currency write started by CurrencyUpdateListener. It closes the fragment's progress
 * dialog whatever the outcome, then shows a green success toast or a type 0 failure toast.
 */
package app.offers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;
import app.common.GameConstants;
import app.common.UiUtils;

class CollectCompleteListener implements OnCompleteListener<Void> {
    /**
     * Holds the listener that started the write only to reach its fragment.
     */
    final CurrencyUpdateListener parent;

    CollectCompleteListener(CurrencyUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        UiUtils.dismissDialog(parent.fragment.getActivity(), parent.fragment.progressDialog);
        if (task.isSuccessful()) {
            AppHelper.showColoredToast(parent.fragment.getContext(), GameConstants.greenToastType,
                    "Item collected successfully", false);
        } else {
            AppHelper.showColoredToast(parent.fragment.getContext(), 0,
                    "Could not collect item, please try again", false);
        }
    }
}
