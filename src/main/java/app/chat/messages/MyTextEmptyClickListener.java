/*
 * Click handler that does nothing; set on MyTextMessageHolder's message layout.
 */
package app.chat.messages;

import android.view.View;

final class MyTextEmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
