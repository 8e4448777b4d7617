/*
 * Screen that inflates the user profile layout and attaches no views or listeners to it.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norsafen.uncover_me.R;

public class UserProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
    }
}
