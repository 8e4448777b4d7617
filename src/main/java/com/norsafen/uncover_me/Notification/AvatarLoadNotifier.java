/*
 * Success callback of the avatar download started in
 * FirebaseNotificationService.showUserNotification: it decodes the downloaded bytes, crops them to
 * a circle and posts a per-user notification plus a group summary, as AvatarFailureNotifier does
 * with a bundled image. Game requests get the game group, fixed summary texts, a Play action and
 * summary id 100021; other types get the passed group and texts and summary id 100020.
 */
package com.norsafen.uncover_me.Notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.norsafen.uncover_me.R;

class AvatarLoadNotifier implements OnSuccessListener<byte[]> {
    final NotificationCompat.Builder builder;
    final Bitmap[] myBitmap;
    final PendingIntent contentIntent;
    final boolean is_game_request;
    final int icon_id;
    final Uri soundUri;
    final String user_name;
    final String user_image;
    final int notification_id1;
    final String finalNotification_group;
    final String finalChannel_title;
    final String finalChannel_message;
    final FirebaseNotificationService service;

    AvatarLoadNotifier(FirebaseNotificationService firebaseNotificationService, Bitmap[] bitmaps, boolean isGameRequest, NotificationCompat.Builder notificationBuilder, int iconId, PendingIntent pendingIntent, Uri uri, String userName, String userImage, int notificationId, String notificationGroup, String channelTitle, String channelMessage) {
        this.service = firebaseNotificationService;
        this.myBitmap = bitmaps;
        this.is_game_request = isGameRequest;
        this.builder = notificationBuilder;
        this.icon_id = iconId;
        this.contentIntent = pendingIntent;
        this.soundUri = uri;
        this.user_name = userName;
        this.user_image = userImage;
        this.notification_id1 = notificationId;
        this.finalNotification_group = notificationGroup;
        this.finalChannel_title = channelTitle;
        this.finalChannel_message = channelMessage;
    }

    public void onSuccess(byte[] bytes) {
        // The bytes are the whole stored image file, capped by the caller at 256 KiB; slot 0 of
        // the shared array receives the decoded bitmap.
        this.myBitmap[0] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // toCircleBitmap recycles its input, so only the returned circular copy may be used from
        // here on; it replaces the decoded bitmap in slot 0.
        this.myBitmap[0] = this.service.toCircleBitmap(this.myBitmap[0]);
        if (this.is_game_request) {
            // Only the game branch sets the channel id explicitly; the other branch relies on the
            // default channel the builder was created with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.builder.setChannelId(this.service.getResources().getString(R.string.default_notification_channel_id));
            }
            this.service.builder = new NotificationCompat.Builder(this.service, "uncover_me_game_noti_channel_id").setGroup(this.service.getString(R.string.game_notification_group)).setGroupSummary(true).setContentTitle("Play online games").setContentText((CharSequence) "Users asking to play game with you.").setSmallIcon(this.icon_id).setContentIntent(this.contentIntent);
            // Notification text is the payload's body value, passed as user_image; setWhen(0),
            // auto-cancel and priority 1 match the failure path.
            this.builder.setSmallIcon(this.icon_id).setWhen(0L).setAutoCancel(true).setSound(this.soundUri).setContentIntent(this.contentIntent).setLargeIcon(this.myBitmap[0]).setContentTitle(this.user_name).setContentText((CharSequence) this.user_image).setPriority(1).addAction(R.drawable.ic_tic_tac_toe, "Play", this.contentIntent).setGroup(this.service.getString(R.string.game_notification_group)).build();
            this.service.notificationManager.notify(this.notification_id1, this.builder.build());
            // The fixed summary id means repeated game requests update one summary rather than
            // stacking several.
            this.service.notificationManager.notify(100021, this.service.builder.build());
        } else {
            // Group and titles depend on the type chosen by the service, such as New Messages with
            // the message group; they are empty when the sender id had no digits.
            this.service.builder = new NotificationCompat.Builder(this.service, "uncover_me_game_noti_channel_id").setGroup(this.finalNotification_group).setGroupSummary(true).setContentTitle(this.finalChannel_title).setContentText((CharSequence) this.finalChannel_message).setSmallIcon(this.icon_id).setContentIntent(this.contentIntent);
            this.builder.setSmallIcon(this.icon_id).setWhen(0L).setAutoCancel(true).setSound(this.soundUri).setContentIntent(this.contentIntent).setLargeIcon(this.myBitmap[0]).setContentTitle(this.user_name).setContentText((CharSequence) this.user_image).setPriority(1).setGroup(this.finalNotification_group).build();
            this.service.notificationManager.notify(this.notification_id1, this.builder.build());
            this.service.notificationManager.notify(100020, this.service.builder.build());
        }
    }
}
