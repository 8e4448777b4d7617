/*
 * Shows a warning text passed in the launching intent and offers a way to contact support.
 * onCreate puts the content extra into the message view and wires the support layout to
 * WarningPageClickListener. sendSupportEmail opens a mailto intent prefilled with a subject and a
 * body carrying the user's name and id from SessionManager. Pressing back starts the main activity
 * instead of running the default back handling.
 */
package com.norsafen.uncover_me.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ActivityNavigator;
import app.common.SessionManager;

import com.norsafen.uncover_me.R;

public class WarningPageActivity extends AppCompatActivity {

    private TextView messageView;
    private String messageText;
    LinearLayout supportLayout;
    private SessionManager userInfo;

    /**
     * super is not called, so the default finish on back does not run here.
     */
    @Override
    public void onBackPressed() {
        ActivityNavigator.startMainActivity(WarningPageActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_page);
        messageView = findViewById(R.id.message);
        // A missing content extra yields null, which TextView shows as empty text.
        messageText = getIntent().getStringExtra("content");
        // The session is created before the support click can fire, because sendSupportEmail reads
        // the user's name and id from it.
        userInfo = new SessionManager(WarningPageActivity.this);
        messageView.setText(messageText);
        supportLayout = findViewById(R.id.support);
        supportLayout.setOnClickListener(new WarningPageClickListener(WarningPageActivity.this));
    }

    final void sendSupportEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mailto:support@appmaker.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Review my account");
            // The body closes with the session's user name and id, each on its own line.
            intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI received a notification that i would be blocked from using this app. I think it was a mistake please review my account and resolve the mistake. \n\nRegards\n" + userInfo.getUserName() + "\n" + userInfo.getUid2());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(WarningPageActivity.this, "Please install email capability application.", Toast.LENGTH_SHORT).show();
        }
    }
}
