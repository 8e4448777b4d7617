/*
 * Runs on the UI thread after prices load, hiding the progress view and redrawing the list with
 * the new prices.
 */
package app.offers;

import android.view.View;

class HideProgressTask implements Runnable {
    final PriceFetchTask owner;

    HideProgressTask(PriceFetchTask owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        owner.fragment.progressView.setVisibility(View.GONE);
        owner.fragment.adapter.notifyDataSetChanged();
    }
}
