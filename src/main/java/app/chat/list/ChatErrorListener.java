/*
 * Logs the message of a failed Google Play services task and keeps a reference to the
 * FriendRequestActionHandler it was created with.
 */
package app.chat.list;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class ChatErrorListener implements OnFailureListener {
    final FriendRequestActionHandler fragment;

    ChatErrorListener(FriendRequestActionHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfjkdsfsdsf", "this is error " + e.getMessage());
    }
}
