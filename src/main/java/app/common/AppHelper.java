package app.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.ModelClasses.WordsModel;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers: toasts, dp scaling, network addresses, picked-file paths, and the word-filter
 * lists. Each list starts empty and its loader fills it from the Firestore document
 * word_filters/&lt;list name&gt;, whose "words" array holds the entries; callers test the list's
 * size to load again while it is still (nearly) empty.
 */
public class AppHelper {

    /** Words a chat message may not contain unless the receiver allows adult messages. */
    public static List<String> badWords = new ArrayList<>();
    /** Names refused at sign-up, compared whole, trimmed and ignoring case. */
    public static List<WordsModel> wordModels = new ArrayList<>();
    /** Words no chat message may contain. */
    public static List<String> sensitiveKeywords = new ArrayList<>();
    /** Words no user name may contain. */
    public static List<String> restrictedWords = new ArrayList<>();
    /** Patterns no user name may match in full. */
    public static List<String> regexPatterns = new ArrayList<>();

    /** The flag picks Toast.LENGTH_LONG when true, LENGTH_SHORT otherwise. */
    public static void showToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Type 0 shows a failure (red), 1 a success (green), any other an information (grey). */
    public static void showColoredToast(Context context, int type, String message, boolean isLong) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        int padding = Math.round(scaleDp(context, 12));
        text.setPadding(padding, padding, padding, padding);
        text.setBackgroundColor(type == 0 ? 0xFFD32F2F : type == 1 ? 0xFF388E3C : 0xFF424242);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showSnackbar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /** Same as GameUtils.scale: dp to px with the density MainActivity stored. */
    public static int scaleValue(int size) {
        return GameUtils.scale(size);
    }

    /** dp to px with the context's display metrics. */
    public static float scaleDp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The first non-loopback address of the wanted family, or "" when there is none. */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        // Drops the zone suffix, e.g. "%wlan0".
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The hardware address of the named interface as "AA:BB:..", or "" when it has none. */
    public static String getMacAddress(String interfaceName) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte part : mac) {
                    builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", part));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The file path behind a picked image's Uri, or null when the provider gives none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }

    public static void initBadWords() {
        loadWords("badWords", badWords, null);
    }

    public static List<WordsModel> getWordModels() {
        loadWords("wordModels", null, wordModels);
        return wordModels;
    }

    public static void loadSensitiveKeywords() {
        loadWords("sensitiveKeywords", sensitiveKeywords, null);
    }

    public static List<String> getRestrictedWords() {
        loadWords("restrictedWords", restrictedWords, null);
        return restrictedWords;
    }

    public static void loadRegexPatterns() {
        loadWords("regexPatterns", regexPatterns, null);
    }

    private static void loadWords(String listName, List<String> words, List<WordsModel> models) {
        FirebaseFirestore.getInstance().collection("word_filters").document(listName).get()
                .addOnCompleteListener(new WordListListener(words, models));
    }

    /** Replaces the list's entries with the document's "words"; a failed or empty read keeps them. */
    static class WordListListener implements OnCompleteListener<DocumentSnapshot> {
        final List<String> words;
        final List<WordsModel> models;

        WordListListener(List<String> words, List<WordsModel> models) {
            this.words = words;
            this.models = models;
        }

        @Override
        public void onComplete(Task<DocumentSnapshot> task) {
            if (!task.isSuccessful() || !task.getResult().exists() || !(task.getResult().get("words") instanceof List)) {
                return;
            }
            List<?> loaded = (List<?>) task.getResult().get("words");
            if (models != null) {
                models.clear();
                for (Object word : loaded) {
                    models.add(new WordsModel(String.valueOf(word)));
                }
            } else {
                words.clear();
                for (Object word : loaded) {
                    words.add(String.valueOf(word));
                }
            }
        }
    }
}
