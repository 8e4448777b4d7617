/*
 * Completion callback for the merge write sent by BlockUserListener2. On success it reloads the
 * conversation info between the signed-in user and the chat partner, using the activity reached
 * through the owner chain. A failed write does nothing.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class BlockUpdateListener implements OnCompleteListener<Void> {
    final BlockUserListener2 blockFetch;

    BlockUpdateListener(BlockUserListener2 blockFetch) {
        this.blockFetch = blockFetch;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            blockFetch.owner.parent.activity.loadConversationInfo(MessageTextActivity.userSession.getUserId(), MessageTextActivity.chatUserId, 2, false);
        }
    }
}
