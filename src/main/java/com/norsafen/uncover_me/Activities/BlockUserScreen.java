/*
 * Screen shown to a blocked account. onCreate wires the support button and attaches a
 * realtime-database listener to the user's block_users entry. onDestroy detaches that listener.
 * sendBlockedAccountEmail opens a prefilled email so the user can ask for a review.
 */
package com.norsafen.uncover_me.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norsafen.uncover_me.R;

import app.common.SessionManager;

public class BlockUserScreen extends android.support.v7.app.AppCompatActivity {

    SessionManager userInfo;
    LinearLayout supportButton;
    /**
     * Kept so that onDestroy can remove the listener from the same reference it was added to.
     */
    DatabaseReference blockStatusRef;
    ValueEventListener blockStatusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_user_screen);
        userInfo = new SessionManager(this);
        supportButton = findViewById(R.id.support);
        supportButton.setOnClickListener(new BlockClickListener(this));
        loadBlockStatus();

    }

    @Override
    protected void onDestroy() {
        // The listener is removed so the database stops calling back into a destroyed activity.
        // Setting it to null makes a second pass skip the removal.
        if (blockStatusListener != null) {
            blockStatusRef.removeEventListener(blockStatusListener);
            blockStatusListener = null;
        }
        super.onDestroy();
    }


    private void loadBlockStatus() {
        // The path is block_users/<uid2>. addValueEventListener returns the listener it was given,
        // which is stored for removal.
        blockStatusRef = FirebaseDatabase.getInstance().getReference().child("block_users").child(userInfo.getUid2());
        blockStatusListener = blockStatusRef.addValueEventListener(new BlockStatusListener(this));
    }
    /**
     * Package-visible and final, so listeners in this package can call it.
     */
    final void sendBlockedAccountEmail() {
        try {
            // ACTION_VIEW with a mailto URI. The subject and body are prefilled, and the body
            // carries the user name and uid2.
            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "support@mail.example"));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Review my blocked account");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nMy account is blocked but I think it was a mistake please review my account and unblock me. \n\n" +userInfo.getUserName()+ "\n"+userInfo.getUid2());
			startActivity(emailIntent);
		}
		catch (ActivityNotFoundException e) {
			Toast.makeText(BlockUserScreen.this, "Please install email capability application.", Toast.LENGTH_SHORT).show();
		}
	}
}
