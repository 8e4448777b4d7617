/*
 * Activity that only inflates activity_quote_message_list as its layout, and sets up no views,
 * listeners or data.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;

import com.norsafen.uncover_me.R;

public class QuoteMessageListActivity extends android.support.v7.app.AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_message_list);
    }
}
