/*
 * Reports the end of a collect task that yields a Boolean. The fragment's progress dialog is
 * dismissed in both branches, and a toast shows success or failure.
 */
package app.offers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;
import app.common.GameConstants;
import app.common.UiUtils;

class CollectResultListener implements OnCompleteListener<Boolean> {
    final NewOffersFragment fragment;

    CollectResultListener(NewOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Boolean> result) {
        // Only the task's success is checked; the Boolean value it carries is never read.
        if (result.isSuccessful()) {
            UiUtils.dismissDialog(fragment.getActivity(), fragment.progressDialog);
            AppHelper.showColoredToast(fragment.getContext(), GameConstants.greenToastType,
                    "Item collected successfully", false);
        } else {
            UiUtils.dismissDialog(fragment.getActivity(), fragment.progressDialog);
            AppHelper.showColoredToast(fragment.getContext(), 0,
                    "Item could not be collected", false);
        }
    }
}
