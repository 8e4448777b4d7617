/*
 * Click listener with an empty body, so a click does nothing.
 */
package app.shop.ui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
