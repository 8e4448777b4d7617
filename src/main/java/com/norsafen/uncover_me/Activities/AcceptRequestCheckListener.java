/*
 * Checks a game request entry when the user accepts it. If the entry exists with is_start false,
 * it claims the request by writing to game_request/<clickedUserId>/<gameSessionId>. The write
 * holds is_start true plus the accepter's id, name, image and gender, and its result goes to
 * GameRequestResetListener. A request that is missing, lacks is_start or is already started shows
 * the go-back state instead.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

class AcceptRequestCheckListener implements ValueEventListener {
    final AcceptGameRequest request;

    AcceptRequestCheckListener(AcceptGameRequest request) {
        this.request = request;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists())
        {
            Log.e("dkfskfssdf"," global data "+snapshot);
            if(snapshot.hasChild("is_start"))
            {
                if(!(boolean)snapshot.child("is_start").getValue())
                {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("is_start",true);
                    // The identity fields are read from userSession at the moment this snapshot
                    // arrives.
                    map.put("usr_id",request.userSession.getUserId());
                    map.put("usr_name",request.userSession.getUserName());
                    map.put("usr_img",request.userSession.getUserImage());
                    map.put("usr_gender",request.userSession.getUserGender());
                    // setValue replaces the whole node, so any other children of this request are
                    // dropped and only these five keys remain.
                    request.gameRequestRef.child("game_request").child(""+request.clickedUserId).child(request.gameSessionId).setValue(map).addOnCompleteListener(new GameRequestResetListener(this,snapshot));
                }
                else
                {
                    request.acceptButton.setVisibility(View.GONE);
                    request.rejectButton.setText("Go Back");
                    request.requestMessageView.setText("Some other accepted the request, go back.");
                }
            }
            else
            {
                request.acceptButton.setVisibility(View.GONE);
                request.rejectButton.setText("Go Back");
                request.requestMessageView.setText("Some other accepted the request, go back.");
            }
        }
        else
        {
            // All three fallback branches set the same text, so changing the message means editing
            // each of them.
            request.acceptButton.setVisibility(View.GONE);
            request.rejectButton.setText("Go Back");
            request.requestMessageView.setText("Some other accepted the request, go back.");
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
