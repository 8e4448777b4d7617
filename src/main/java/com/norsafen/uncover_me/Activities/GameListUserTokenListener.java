/*
 * Reads the other user's Firestore record to get their device token and stores it on
 * GameListActivity as otherUserDeviceToken. It then calls sendMessageNotification with the game id
 * and name it was built with.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norsafen.uncover_me.ModelClasses.UserListModel;

class GameListUserTokenListener implements OnCompleteListener<DocumentSnapshot> {
    final GameListActivity activity;
    final String gameId;
    final String gameName;

    GameListUserTokenListener(GameListActivity activity, String gameId, String gameName) {
        this.activity = activity;
        this.gameId = gameId;
        this.gameName = gameName;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A failed read sends nothing and reports nothing.
        if(task.isSuccessful())
        {
            UserListModel user = task.getResult().toObject(UserListModel.class);
            // A missing document maps to null; returning here means no notification is sent.
            if (user == null) return;
            // The token is stored first, as the notification call receives only the game id and
            // name.
            activity.otherUserDeviceToken = user.getUser_device_token();
            activity.sendMessageNotification(gameId,gameName);
            Log.e("sjdfsfsdffds","my user id "+activity.session.getUserId());
        }
    }
}
