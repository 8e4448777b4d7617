/*
 * Completion callback for starting a stranger game session. On success it saves the session id in
 * the activity's session helper. It then opens the game-ask request screen with a bundle marking
 * the stranger origin, the session id and the T3 game type. A failed task does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.ActivityNavigator;
import app.common.GameConstants;

class GameSessionStartListener implements OnCompleteListener<Void> {
    final GameListActivity activity;
    final String session;
    GameSessionStartListener(GameListActivity activity,String session){
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){
            // The session is stored before navigation, so the next screen can already read it.
            activity.session.setGameSession(session);
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_meet_new_stranger",true);
            bundle.putString("game_session",session);
            // The game type is always T3 on this path.
            bundle.putInt("game_type",GameConstants.T3);
            ActivityNavigator.startGameAskRequest(activity,bundle);
        }
    }
}
