package com.norsafen.uncover_me.Tools;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * The "time ago" texts of the chat list and the message rows. Null stands for "just now": a time
 * less than a minute ago, or ahead of this device's clock (a fresh server timestamp).
 */
public class TimeFormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** e.g. "5 min ago", "2 hours ago", "Yesterday", "3 days ago", then the date in the user's format. */
    public static String formatTime(long millis, Context context) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return null;
        } else if (diff < HOUR) {
            return diff / MINUTE + " min ago";
        } else if (diff < DAY) {
            return diff / HOUR == 1 ? "1 hour ago" : diff / HOUR + " hours ago";
        } else if (diff < 2 * DAY) {
            return "Yesterday";
        } else if (diff < 7 * DAY) {
            return diff / DAY + " days ago";
        }
        return DateFormat.getDateFormat(context).format(new Date(millis));
    }

    public static String formatTimestamp(long millis, Context context) {
        return formatTime(millis, context);
    }
}
