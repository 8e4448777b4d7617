/*
 * Does nothing on failure, so a failed background audio download leaves its flag false.
 */
package app.chat.messages;

import com.google.android.gms.tasks.OnFailureListener;

final class EmptyFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception exception) {

    }
}
