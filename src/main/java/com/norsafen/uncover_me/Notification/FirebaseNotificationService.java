/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. onMessageReceived makes sure
 * the notification manager and default channel exist, then sends block_warning messages to
 * showWarningNotification and every other type to showUserNotification. showUserNotification picks
 * the target screen, notification id, group and summary texts from the type, then downloads the
 * sender's avatar from Firebase Storage; AvatarLoadNotifier or AvatarFailureNotifier posts the
 * notifications when the download ends, reading builder and notificationManager from this service.
 * onNewToken stores a refreshed token in the user's Firestore document.
 */
package com.norsafen.uncover_me.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import app.common.GameConstants;
import app.common.SessionManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.Activities.AcceptGameRequest;
import com.norsafen.uncover_me.Activities.FriendRequest.FriendRequestRecievedScreen;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.Activities.MessageTextActivity;
import com.norsafen.uncover_me.Activities.WarningPageActivity;
import com.norsafen.uncover_me.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FirebaseNotificationService extends FirebaseMessagingService {



    /**
     * Builder of the group summary, assigned and posted by AvatarLoadNotifier or
     * AvatarFailureNotifier each time one of them runs.
     */
    NotificationCompat.Builder builder;
    /**
     * Read without a null check by showWarningNotification and the avatar callbacks, so it must be
     * set before they run; onMessageReceived does that.
     */
    NotificationManager notificationManager;

    private static String soundChannelName="StrangersChat.enable_sound_notification";

    /**
     * Registers the default channel, named by soundChannelName, with high importance, a red light
     * and an app badge; before Android 8.0 channels do not exist and it does nothing. Each message
     * repeats the call with the same id, which does not create a second channel.
     */
    private void createNotificationChannel2() {
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
              int importance = NotificationManager.IMPORTANCE_HIGH;
              NotificationChannel mNotificationChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), soundChannelName, importance);
              mNotificationChannel.enableLights(true);
              mNotificationChannel.setLightColor(Color.RED);
              mNotificationChannel.setShowBadge(true);
              getNotificationManager().createNotificationChannel(mNotificationChannel);
          }
    }



    /**
     * Creates the manager on first use and caches it in the field that the notifier classes read.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private LocalBroadcastManager appHelper;

    @Override
    public void onCreate() {
        appHelper = LocalBroadcastManager.getInstance(this);
    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

            Log.e("sdfsfsjkfsfslsd", "firebase service is called ");
             // Both branches leave notificationManager set: createNotificationChannel2 reaches it
             // through getNotificationManager, and older versions fetch it directly.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 createNotificationChannel2();
             } else {
                 notificationManager = getNotificationManager();
             }

        Log.d("FirebaseMessagingSlfad", "From: " + remoteMessage.getFrom());


        if (remoteMessage.getData().size() > 0) {
            Log.d("sdfkjskfjs", "Message data payload: " + remoteMessage.getData());
        }


        // Matched ignoring case: block_warning goes to the warning notification; any other value,
        // including the game, friend-request and message types, goes to showUserNotification.
        String notification_type = remoteMessage.getData().get("notification_type");
        if (notification_type.equalsIgnoreCase("block_warning")){
               String title = remoteMessage.getData().get("title");
               String body = remoteMessage.getData().get("body");
               showWarningNotification(notification_type, title, body);

        }else{


               // Payload keys do not match the variable names: the sender's display name comes
               // from title, the notification text from body, and the avatar file name in storage
               // from user_image, held as user_bottom.
               String from_user_id = remoteMessage.getData().get("from_user_id");
               String user_name = remoteMessage.getData().get("title");
               String user_image = remoteMessage.getData().get("body");
               String user_bottom = remoteMessage.getData().get("user_image");
               String user_gender = remoteMessage.getData().get("user_gender");

               // Both stay empty when the payload lacks them; an empty game_type makes a global
               // request fall back to GameConstants.T3.
               String game_type="";
               String game_session="";

               if(remoteMessage.getData().containsKey("game_type")){
                   game_type = remoteMessage.getData().get("game_type");
               }

               if(remoteMessage.getData().get("gameSession")!=null) {
                   game_session = remoteMessage.getData().get("gameSession");
               }

                   Log.e("djslkfsjfds","user gender "+user_gender);
                showUserNotification(notification_type, from_user_id, user_name, user_image, user_bottom,user_gender,game_session,game_type);
        }

    }

    @Override
    public void onNewToken(String token) {
        // The write is started before the superclass call and completes asynchronously.
        updateDeviceToken(token);
        super.onNewToken(token);
        Log.e("dsadasdasdasdas", "device token   " + token);
    }


    /**
     * Posts a warning that opens WarningPageActivity with the title and message as extras, using
     * the default channel and the app icon.
     */
    private void showWarningNotification(String notification_type,String title,String message){
        Intent intent = new Intent(this, WarningPageActivity.class);
        SessionManager sessionManager=new SessionManager(this);

        // Random id from 1000 to 9998, used here only as the PendingIntent request code.
        int notification_id = randomNotificationId();


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A time-based action makes each intent differ from earlier ones, so FLAG_UPDATE_CURRENT
        // yields a separate PendingIntent instead of overwriting the extras of an older one.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("title", title);
        intent.putExtra("content", message);

        PendingIntent contentIntent;
        contentIntent = PendingIntent.getActivity(this, notification_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Log.e("gfdsgdgdsgsdgds", "setting notification sound ");

        NotificationCompat.Builder warningBuilder = new NotificationCompat.Builder(this, getResources().getString(R.string.default_notification_channel_id));
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.uncover_me_png);
        warningBuilder.setSmallIcon(R.drawable.uncover_me_png);
        warningBuilder.setWhen(0L);
        warningBuilder.setAutoCancel(true);
        warningBuilder.setSound(soundUri);
        warningBuilder.setContentIntent(contentIntent);
        warningBuilder.setLargeIcon(myBitmap);
        warningBuilder.setContentTitle(title);
        warningBuilder.setContentText((CharSequence) message);

        warningBuilder.setPriority(1);
        warningBuilder.build();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            warningBuilder.setChannelId(getResources().getString(R.string.default_notification_channel_id));
        }

        // Fixed id 0: a new warning replaces the previous one rather than adding another.
        notificationManager.notify(0, warningBuilder.build());

    }


    /**
     * Picks the tap target, id, group and summary texts for a user-to-user notification, then
     * starts the avatar download whose callbacks post it. The three game types open
     * AcceptGameRequest with a random id and return without posting while the session shows a game
     * in progress; friend_request and every other type derive the id from the sender id.
     */
    private void showUserNotification(String notification_type,String from_user_id, String user_name, String user_image, String user_bottom,String user_gender,String gameSession,String game_type){
        String CHANNEL_ID="";
        Intent intent = new Intent(this, MainActivity.class);
        SessionManager sessionManager=new SessionManager(this);


        CHANNEL_ID=getResources().getString(R.string.default_notification_channel_id);

       String notification_group="";
        boolean is_game_request=false;

       int notification_id=0;
       String channel_title="";
       String channel_message="";

       // A global request carries its own game_type and session; a game_type of game_dual_dart
       // selects dualDart, anything else T3.
       if(notification_type.equalsIgnoreCase("global_game_request")){
           is_game_request=true;
           notification_id=randomNotificationId();
           intent = new Intent(this, AcceptGameRequest.class);
           if(game_type.equalsIgnoreCase("game_dual_dart")){
               intent.putExtra("game_type", GameConstants.dualDart);

           }else{
               intent.putExtra("game_type", GameConstants.T3);
           }
           intent.putExtra("is_request_form_global",true);

           intent.putExtra("game_session", gameSession);
           intent.putExtra("notification_id", notification_id);
           if(sessionManager.isUserPlayingGame()){
               return;
           }

           // No notification for a request belonging to the session the user is already in.
           if(sessionManager.getCurrentGameSession().equalsIgnoreCase(gameSession)){
               return;
           }


       }

       else if(notification_type.equalsIgnoreCase("game_tic_tac_toe")){
           is_game_request=true;
            notification_id=randomNotificationId();
            intent = new Intent(this, AcceptGameRequest.class);
           intent.putExtra("game_type", GameConstants.T3);
           intent.putExtra("notification_id", notification_id);

           // Direct game requests are dropped while the user is in a game.
           if(sessionManager.isUserPlayingGame()){
               return;
           }

        }else if(notification_type.equalsIgnoreCase("game_dual_dart")){
            is_game_request=true;
            notification_id=randomNotificationId();
            intent = new Intent(this, AcceptGameRequest.class);
           intent.putExtra("game_type", GameConstants.dualDart);
           intent.putExtra("notification_id", notification_id);
           if(sessionManager.isUserPlayingGame()){
               return;
           }

        }else{
              try {
                  // The id is built from the digits of the sender id, e.g. "ab12c3" becomes 123; a
                  // value beyond int range keeps only its low 32 bits. No digits make parseLong
                  // throw, handled below.
                  notification_id=Long.valueOf(Long.parseLong(from_user_id.replaceAll("[\\D]", ""))).intValue();
                  if (notification_type.equalsIgnoreCase("friend_request")) {
                      int local_request_count=sessionManager.getNewRequestNotification();
                      local_request_count=local_request_count+1;
                      sessionManager.setNewRequestNotification(local_request_count);
                      // The offset keeps friend-request ids apart from message ids for the same
                      // sender: 123 becomes 12646.
                      notification_id=12523+notification_id;

                      channel_title="Friend Request";
                      channel_message="Respond friend request";

                      notification_group = getString(R.string.request_notification_group);
                      intent = new Intent(this, FriendRequestRecievedScreen.class);
                  } else {
                      channel_title="New Messages";
                      channel_message="Friends sending messages";
                      notification_group = getString(R.string.message_notification_group);
                      intent = new Intent(this, MessageTextActivity.class);
                  }
              }catch(Exception e){
                  Log.e("kjdfsffs","this is error "+e.getMessage());
                  // On failure the id falls back to 0 and the intent stays MainActivity, with
                  // empty group and summary texts.
                  notification_id=0;
              }

        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Time-based action keeps each PendingIntent distinct, as in showWarningNotification.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("clicked_userId", from_user_id);
        intent.putExtra("clicked_userName", user_name);
        intent.putExtra("from_notification",true);
        intent.putExtra("clicked_user_pic",user_bottom);
        intent.putExtra("clicked_user_gender",user_gender);
        intent.putExtra("notificationId",notification_id);

        PendingIntent contentIntent;

        // The request code is the notification id; with the unique action, repeated notifications
        // from one sender do not reuse an older intent's extras.
        contentIntent = PendingIntent.getActivity(this, notification_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Log.e("gfdsgdgdsgsdgds", "setting notification sound ");

        NotificationCompat.Builder userBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        final FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        // 262144 bytes; Firebase Storage fails getBytes for a larger file, which sends control to
        // the gender-based fallback avatar.
        int MAX_AVATAR_BYTES = 256 * 1024;

        // One slot filled by whichever avatar callback runs, then read by that same callback when
        // building.
        final Bitmap[] myBitmap = new Bitmap[1];
      String finalNotification_group = notification_group;

      boolean finalIs_game_request = is_game_request;
      int finalNotification_id1 = notification_id;
      int finalIcon_id = R.drawable.uncover_me_png;
      String finalChannel_title = channel_title;
      String finalChannel_message = channel_message;
      // The download path is the user_image value under User_profile_compressed_images; both
      // callbacks receive the same builder, intent, sound and ids, so the posts differ mainly in
      // the large icon.
      Task<byte[]> avatarTask = firebaseStorage.getReference().child("User_profile_compressed_images/"+user_bottom).getBytes(MAX_AVATAR_BYTES).addOnSuccessListener(new AvatarLoadNotifier(FirebaseNotificationService.this, myBitmap, finalIs_game_request, userBuilder, finalIcon_id, contentIntent, soundUri, user_name, user_image, finalNotification_id1, finalNotification_group, finalChannel_title, finalChannel_message));
      AvatarFailureNotifier avatarFailureNotifier = new AvatarFailureNotifier(FirebaseNotificationService.this, user_gender, myBitmap, finalIs_game_request, userBuilder, finalIcon_id, contentIntent, soundUri, user_name, user_image, finalNotification_id1, finalNotification_group, finalChannel_title, finalChannel_message);

      avatarTask.addOnFailureListener(avatarFailureNotifier);


    }

    /**
     * Returns a new ARGB bitmap of the same size holding the input clipped to the oval inscribed
     * in its bounds, a circle for square input, with transparent corners. The input is recycled,
     * so callers must drop it.
     */
    Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(Color.RED);
        canvas.drawOval(rectF, paint);

        // SRC_IN keeps the source pixels only where the oval was drawn, making everything outside
        // it transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();
        return output;
    }




    public int randomNotificationId(){
        Random r = new Random();
        // nextInt(8999) gives 0 to 8998, so ids range from 1000 to 9998.
        return r.nextInt(9999-1000) + 1000;
    }

    /**
     * Does nothing when no uid is stored. It merges the token into the user's document in "Users";
     * both outcomes are only logged.
     */
    private void updateDeviceToken(String refreshedToken){
        SessionManager sessionManager=new SessionManager(getBaseContext());
        if(sessionManager.getUid2()!=null) {
            Map<String, Object> update_device_token = new HashMap<String, Object>();
            update_device_token.put("User_device_token", refreshedToken);
            // A merge write changes only User_device_token and creates the document if it does not
            // exist.
            FirebaseFirestore.getInstance().collection("Users").document(sessionManager.getUid2()).set(update_device_token, SetOptions.merge()).addOnCompleteListener(new TokenUpdateListener(FirebaseNotificationService.this)).addOnFailureListener(new TokenErrorLogger(FirebaseNotificationService.this));
        }
    }
}
