/*
 * Settings screen whose four switches are backed by SessionManager preferences. onCreate looks up
 * the views, checks each switch from preferences, attaches its listener and gives the back button
 * its own handler. Every onPause calls saveSettings, which reads the values from preferences
 * rather than from the switches. It subscribes to or unsubscribes from the game-request messaging
 * topic, then merges three flags into this user's document in the Users collection.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsafen.uncover_me.R;

import app.common.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends android.support.v7.app.AppCompatActivity{
    private ImageView goBackButton;
    private TextView titleView;
    private SwitchCompat onlineStatusSwitch;
    private SwitchCompat notificationSwitch;
    private SwitchCompat adultMessagesSwitch;
    private SwitchCompat gameNotificationSwitch;
    private FirebaseFirestore firestore;
    TextView userStatusView;
    TextView notificationStatusView;
    TextView adultNotificationStatusView;
    TextView gameNotificationStatusView;
    SessionManager preferences;
    /**
     * Must run after setContentView, since findViewById searches the inflated activity_setting
     * layout and would return null before it.
     */
    private void findViews() {
        goBackButton = findViewById(R.id.go_back);
        titleView = findViewById(R.id.Title);
        onlineStatusSwitch = findViewById(R.id.set_online_status);
        userStatusView = findViewById(R.id.user_status_set);
        notificationSwitch = findViewById(R.id.enable_disable_notification);
        notificationStatusView = findViewById(R.id.notification_status);
        adultMessagesSwitch = findViewById(R.id.allow_disallow_adult_messages);
        adultNotificationStatusView  = findViewById(R.id.adult_notification_status);
        gameNotificationSwitch = findViewById(R.id.enable_disable_game_notification);
        gameNotificationStatusView  = findViewById(R.id.game_notification_status);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        firestore = FirebaseFirestore.getInstance();
        preferences = new SessionManager(this);
        findViews();
        // initSwitches depends on findViews having filled the switch fields; calling it first
        // would dereference null switches.
        initSwitches();

        goBackButton.setOnClickListener(new SettingBackClickListener(this));

    }

    @Override
    protected void onPause() {
        // Settings are written on each pause, including when leaving the screen or the app, before
        // the superclass runs its own pause handling.
        saveSettings();
        super.onPause();
    }

    private void subscribeGameRequests(){
        Log.e("fsdkfjsf", " calling to subscribe global_game_request");

        // The topic name global_game_request must match the one used in unsubscribeGameRequests,
        // or the two calls would act on different topics.
        FirebaseMessaging.getInstance().subscribeToTopic("global_game_request")
            .addOnCompleteListener(new SettingSubscribeSuccessListener(this))
            .addOnFailureListener(new SettingTopicSubscribeFailureListener(this));
    }
    private void initSwitches(){
        // Switches are set before their listeners are attached, so these initial setChecked calls
        // fire no listener; each listener then runs once so its label says what its switch says.
        notificationSwitch.setChecked(preferences.isMessageNotificationEnabled());
        onlineStatusSwitch.setChecked(preferences.isSettingOnlineSet());
        adultMessagesSwitch.setChecked(preferences.isAdultMessageAllowed());
        gameNotificationSwitch.setChecked(preferences.isGameNotificationEnabled());

        attachListener(gameNotificationSwitch, new SettingEnabledListener(this));
        attachListener(adultMessagesSwitch, new SettingAllowedToggleListener(this));
        attachListener(notificationSwitch, new SettingFeatureToggleListener(this));
        attachListener(onlineStatusSwitch, new SettingOnlineToggleListener(this));
    }

    /**
     * The listener is passed isChecked() rather than a stored value, so it sees exactly what the
     * switch shows, such as true for a switch checked from preferences.
     */
    private static void attachListener(CompoundButton toggle, CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(listener);
        listener.onCheckedChanged(toggle, toggle.isChecked());
    }

    private void unsubscribeGameRequests(){
        FirebaseMessaging.getInstance().unsubscribeFromTopic("global_game_request")
            .addOnCompleteListener(new SettingUnsubscribeListener(this));
    }
    private void saveSettings(){
        // Within saveSettings, game notifications are applied only through the messaging topic and
        // are not sent to Firestore.
        if(preferences.isGameNotificationEnabled()){
            subscribeGameRequests();
        }else{
            unsubscribeGameRequests();
        }
        Map<String,Object> updatedSetting = new HashMap<>();
        updatedSetting.put("is_user_online_set",preferences.isSettingOnlineSet());
        updatedSetting.put("is_adult_message_allowed",preferences.isAdultMessageAllowed());
        updatedSetting.put("is_user_enabled_message_notification",preferences.isMessageNotificationEnabled());
        // SetOptions.merge() writes only these three fields into the document named by getUid2()
        // and keeps the document's other fields. No completion listener is attached, so the pause
        // does not wait for the write.
        firestore.collection("Users")
            .document(preferences.getUid2()).set(updatedSetting, SetOptions.merge());
    }
}
