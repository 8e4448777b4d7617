/*
 * Failure callback of the avatar download started in
 * FirebaseNotificationService.showUserNotification: it takes a bundled avatar chosen by gender and
 * posts the same pair of notifications as AvatarLoadNotifier. Each pair is one notification for
 * the sender, under the id the service computed, and a group summary whose builder is stored in
 * the service's builder field.
 */
package com.norsafen.uncover_me.Notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.norsafen.uncover_me.R;

class AvatarFailureNotifier implements OnFailureListener {
    final NotificationCompat.Builder builder;
    /**
     * One-element array shared with AvatarLoadNotifier for the same download; only one of the two
     * callbacks runs for a task, and it fills slot 0 before building.
     */
    final Bitmap[] myBitmap;
    final int notification_id;
    final String user_gender;
    final PendingIntent contentIntent;
    final boolean is_game_request;
    final int icon_id;
    final Uri soundUri;
    final String user_name;
    final String user_image;
    final String notification_group;
    final String channel_title;
    final String channel_message;
    final FirebaseNotificationService service;

    AvatarFailureNotifier(FirebaseNotificationService firebaseNotificationService, String userGender, Bitmap[] bitmaps, boolean isGameRequest, NotificationCompat.Builder notificationBuilder, int iconId, PendingIntent pendingIntent, Uri uri, String userName, String userImage, int notificationId, String notificationGroup, String channelTitle, String channelMessage) {
        this.service = firebaseNotificationService;
        this.user_gender = userGender;
        this.myBitmap = bitmaps;
        this.is_game_request = isGameRequest;
        this.builder = notificationBuilder;
        this.icon_id = iconId;
        this.contentIntent = pendingIntent;
        this.soundUri = uri;
        this.user_name = userName;
        this.user_image = userImage;
        this.notification_id = notificationId;
        this.notification_group = notificationGroup;
        this.channel_title = channelTitle;
        this.channel_message = channelMessage;
    }

    public void onFailure(Exception exception) {
        // Only "Female", in any letter case, picks the female drawable; every other value,
        // including an empty one, gets the other drawable.
        if (this.user_gender.equalsIgnoreCase("Female")) {
            this.myBitmap[0] = BitmapFactory.decodeResource(this.service.getResources(), R.drawable.female_png);
        } else {
            this.myBitmap[0] = BitmapFactory.decodeResource(this.service.getResources(), R.drawable.men_dark_png);
        }
        if (this.is_game_request) {
           // On Android 8.0 and later a notification must name a channel; this sets the default
           // channel that createNotificationChannel2 registers.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.builder.setChannelId(this.service.getResources().getString(R.string.default_notification_channel_id));

            }
                // The summary builder is stored in the service field and built for the summary
                // post below; setGroupSummary with the shared game group makes the system bundle
                // the per-user notifications under it.
                this.service.builder = new NotificationCompat.Builder(this.service, "uncover_me_game_noti_channel_id").setGroup(this.service.getString(R.string.game_notification_group)).setGroupSummary(true).setContentTitle("Play online games").setContentText((CharSequence) "Users asking to play game with you.").setSmallIcon(this.icon_id).setContentIntent(this.contentIntent);
                // Content text is the payload's body value, passed in as user_image; the Play
                // action opens the same AcceptGameRequest intent as tapping the notification.
                this.builder.setSmallIcon(this.icon_id).setWhen(0L).setAutoCancel(true).setSound(this.soundUri).setContentIntent(this.contentIntent).setLargeIcon(this.myBitmap[0]).setContentTitle(this.user_name).setContentText((CharSequence) this.user_image).addAction(R.drawable.ic_tic_tac_toe, "Play", this.contentIntent).setPriority(1).setGroup(this.service.getString(R.string.game_notification_group)).build();
                // The per-user post comes first; the summary then goes out under the fixed id
                // 100021, so each new game request replaces one shared summary instead of adding
                // another.
                this.service.notificationManager.notify(this.notification_id, this.builder.build());
                this.service.notificationManager.notify(100021, this.service.builder.build());

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.builder.setChannelId(this.service.getResources().getString(R.string.default_notification_channel_id));
            }
            this.service.builder = new NotificationCompat.Builder(this.service, "uncover_me_game_noti_channel_id").setGroup(this.notification_group).setGroupSummary(true).setContentTitle(this.channel_title).setContentText((CharSequence) this.channel_message).setSmallIcon(this.icon_id).setContentIntent(this.contentIntent);
            this.builder.setSmallIcon(this.icon_id).setWhen(0L).setAutoCancel(true).setSound(this.soundUri).setContentIntent(this.contentIntent).setLargeIcon(this.myBitmap[0]).setContentTitle(this.user_name).setContentText((CharSequence) this.user_image).setPriority(1).setGroup(this.notification_group).build();
            this.service.notificationManager.notify(this.notification_id, this.builder.build());
            // Non-game summaries share id 100020, so a friend-request summary and a message
            // summary replace each other; group and titles come from the service, for example
            // Friend Request with the request group, and are empty when the sender id had no
            // digits.
            this.service.notificationManager.notify(100020, this.service.builder.build());

        }
    }
}
