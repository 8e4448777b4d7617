/*
 * After the block list write succeeds, reads the blocked user's document Users/<chatUserId> and
 * passes the result to BlockUserListener2. A failed write ends the chain here.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RefreshUserAfterBlockListener implements OnCompleteListener<Void> {
    final BlockedUserListListener parent;

    RefreshUserAfterBlockListener(BlockedUserListListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful())
        {
            MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.chatUserId)
                    .get().addOnCompleteListener(new BlockUserListener2(this));
        }
    }
}
