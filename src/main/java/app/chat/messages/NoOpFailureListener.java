/*
 * Failure listener with an empty body, so a failed download is silently ignored.
 */
package app.chat.messages;

import com.google.android.gms.tasks.OnFailureListener;

final class NoOpFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception exception) {
    }
}
