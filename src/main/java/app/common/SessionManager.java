/*
 * Stores the signed-in profile, currency balances, counters, timestamps, feature flags and device
 * metrics as typed key/value pairs. Each getter supplies its own default when the key is missing.
 * Only saveLoginSession writes with commit, so it blocks and reports success. Every other setter
 * uses apply, which updates the in-memory copy at once and writes to disk in the background. The
 * constructor must run before the static getSavedUserGender, which borrows the store of the newest
 * instance.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, kept in SharedPreferences so it outlives the process. Instances
 * hold no values of their own: every getter reads the one store, so any number of short-lived
 * instances agree. Names that stand for the same value (getUid2/getUserId, setCoins/
 * setUserObtainCoin, ...) share one key.
 */
public class SessionManager {

    /**
     * Name of the preferences file. Changing it starts every user with an empty store, as if
     * signed out.
     */
    private static final String PREF_NAME = "uncover_me_session";
    /**
     * These strings are the names stored on disk, so renaming one loses the value already saved
     * under the old name.
     */
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PROFILE_PIC = "profile_pic";
    private static final String KEY_AGE = "age";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_COUNTRY = "country";
    /**
     * Coins, diamonds and rubies are stored as longs. Reading one with getInt instead of getLong
     * would throw ClassCastException.
     */
    private static final String KEY_COINS = "coins";
    private static final String KEY_DIAMONDS = "diamonds";
    private static final String KEY_RUBIES = "rubies";
    private static final String KEY_OPEN_COUNT = "user_open_count";
    /**
     * Read with a default of 30 rather than 0, so a store that never had this key starts with the
     * full allowance.
     */
    private static final String KEY_MESSAGES_LEFT = "messages_sent_by_user";
    private static final String KEY_DEFAULT_MSG_COUNT = "no_of_msg_sent_to_show_default_msg";
    private static final String KEY_ADS_COUNT = "user_ads_count";
    private static final String KEY_NEW_REQUESTS = "new_request_notification";
    private static final String KEY_LEVEL_SET_UP = "level_set_up_no";
    /**
     * These five keys hold long times. One that was never set reads as 0.
     */
    private static final String KEY_ADS_BULLETS_TIME = "ads_bullets_collected_time";
    private static final String KEY_ADS_RUBY_TIME = "ads_ruby_collected_time";
    private static final String KEY_FIRST_OPEN_TIME = "first_day_app_open_time";
    private static final String KEY_LEVEL_DIALOG_TIME = "level_set_up_dialog";
    private static final String KEY_WELCOME_CANCEL_TIME = "welcome_offer_cancel_time";
    /**
     * Flags default to false here unless their getter passes true as the default.
     */
    private static final String KEY_BLOCKED = "block_user_status";
    private static final String KEY_WELCOME_BONUS = "welcome_bonus";
    private static final String KEY_DART_TUTORIAL = "dart_game_tutorial_shown";
    private static final String KEY_ONLINE_SET = "is_user_online_set";
    private static final String KEY_MESSAGE_NOTIFICATION = "is_user_enabled_message_notification";
    private static final String KEY_ADULT_MESSAGE = "is_adult_message_allowed";
    private static final String KEY_GAME_NOTIFICATION = "is_game_notification_enabled";
    private static final String KEY_USER_ONLINE = "user_is_online";
    private static final String KEY_PLAYING_GAME = "is_user_playing_game";
    /**
     * An empty string is returned while no game session is stored.
     */
    private static final String KEY_GAME_SESSION = "game_session";
    /**
     * Width, height and density are written together by setDeviceSize and read separately.
     */
    private static final String KEY_DEVICE_WIDTH = "device_width";
    private static final String KEY_DEVICE_HEIGHT = "device_height";
    private static final String KEY_DEVICE_DENSITY = "device_density";
    /**
     * The score is stored as a String, so ordering scores needs parsing first: as text "9" sorts
     * after "10".
     */
    private static final String KEY_COPTER_BEST_SCORE = "copter_best_score";

    /** The store of the latest instance, for the static getSavedUserGender. */
    private static SharedPreferences savedPrefs;
    /**
     * Every read and write goes through this one store. The instance keeps no copies of values.
     */
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        // The application context is used, so the instance does not keep an Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Each construction overwrites this static. All instances open the same file, so the last
        // one to overwrite it does not change what is read.
        savedPrefs = prefs;
    }

    /** The user name is stored as typed, untrimmed. Returns whether the write was committed. */
    public boolean saveLoginSession(String uid, String name, String picName, int age, String gender, String country) {
        // One editor carries all six values, so they are written together or not at all. Only
        // these six keys are written: balances, flags and counters already in the store stay as
        // they are.
        return prefs.edit().putString(KEY_UID, uid).putString(KEY_USER_NAME, name).putString(KEY_PROFILE_PIC, picName)
                .putInt(KEY_AGE, age).putString(KEY_GENDER, gender).putString(KEY_COUNTRY, country).commit();
    }

    /** True while a uid is stored. */
    public boolean ensureLoggedIn(Context context) {
        // Any stored uid counts, including an empty string.
        return getUid2() != null;
    }

    /** Null while nobody is signed in. */
    public String getUid2() { return prefs.getString(KEY_UID, null); }
    /**
     * Same value as getUid2, so it is also null while nobody is signed in.
     */
    public String getUserId() { return getUid2(); }
    /**
     * An empty string rather than null when missing, unlike getUid2.
     */
    public String getUserName() { return prefs.getString(KEY_USER_NAME, ""); }
    public String getUserProfilePic() { return prefs.getString(KEY_PROFILE_PIC, ""); }
    public String getUserImage() { return getUserProfilePic(); }
    /**
     * Writes the same key that saveLoginSession sets at sign-in.
     */
    public void setProfilePic(String picName) { prefs.edit().putString(KEY_PROFILE_PIC, picName).apply(); }
    public String getUserGender() { return prefs.getString(KEY_GENDER, ""); }
    /** Reads the store of the last SessionManager made, so one must have been created first. */
    public static String getSavedUserGender() { return savedPrefs.getString(KEY_GENDER, ""); }
    /**
     * An age of 0 means none was stored.
     */
    public int getUserAge() { return prefs.getInt(KEY_AGE, 0); }
    public String getUserCountry() { return prefs.getString(KEY_COUNTRY, ""); }

    /**
     * Balances default to 0 for a store that never recorded them.
     */
    public long getUserObtainCoin() { return prefs.getLong(KEY_COINS, 0); }
    /**
     * Setters store the absolute value, not a change. To add 30 to 120 coins, a caller reads 120
     * and calls setCoins(150).
     */
    public void setUserObtainCoin(long coins) { prefs.edit().putLong(KEY_COINS, coins).apply(); }
    public long getCoins() { return getUserObtainCoin(); }
    public void setCoins(long coins) { setUserObtainCoin(coins); }
    public long getUserObtainDiamond() { return prefs.getLong(KEY_DIAMONDS, 0); }
    public void setUserObtainDiamond(long diamonds) { prefs.edit().putLong(KEY_DIAMONDS, diamonds).apply(); }
    public long getDiamonds() { return getUserObtainDiamond(); }
    public void setDiamonds(long diamonds) { setUserObtainDiamond(diamonds); }
    public long getUserObtainRuby() { return prefs.getLong(KEY_RUBIES, 0); }
    public void setUserObtainRuby(long rubies) { prefs.edit().putLong(KEY_RUBIES, rubies).apply(); }
    public long getRubies() { return getUserObtainRuby(); }
    public void setRubies(long rubies) { setUserObtainRuby(rubies); }

    public int getUserOpenCount() { return prefs.getInt(KEY_OPEN_COUNT, 0); }
    /**
     * updateRatingCounter reads and then writes through this setter. Two calls in a row still add
     * up because apply updates the in-memory copy at once: count 4 with delta 1 gives 5, and
     * another call gives 6.
     */
    public void setUserOpenCount(int count) { prefs.edit().putInt(KEY_OPEN_COUNT, count).apply(); }
    /** Adds delta to the app-open count that decides when the rating dialog shows. */
    public void updateRatingCounter(int delta) { setUserOpenCount(getUserOpenCount() + delta); }
    /** Messages the user may still send; a rewarded video refills it to 30, the starting amount. */
    public int getMessagesSentByUser() { return prefs.getInt(KEY_MESSAGES_LEFT, 30); }
    public void setMessagesSentByUser(int count) { prefs.edit().putInt(KEY_MESSAGES_LEFT, count).apply(); }
    /**
     * A plain counter with a default of 0.
     */
    public int getNoOfMsgSentToShoDefaultMsg() { return prefs.getInt(KEY_DEFAULT_MSG_COUNT, 0); }
    public void setNoOfMsgSentToShoDefaultMsg(int count) { prefs.edit().putInt(KEY_DEFAULT_MSG_COUNT, count).apply(); }
    public int getUserAdsCount() { return prefs.getInt(KEY_ADS_COUNT, 0); }
    public void setUserAdsCount(int count) { prefs.edit().putInt(KEY_ADS_COUNT, count).apply(); }
    /**
     * Count of new requests stored for notification, 0 when none is recorded.
     */
    public int getNewRequestNotification() { return prefs.getInt(KEY_NEW_REQUESTS, 0); }
    public void setNewRequestNotification(int count) { prefs.edit().putInt(KEY_NEW_REQUESTS, count).apply(); }
    /** Number of the user's own levels set up; setLevelNumber records a newly created one. */
    public int getMaxLevelNoSetUp() { return prefs.getInt(KEY_LEVEL_SET_UP, 0); }
    public void setMaxLevelNoSetUp(int levels) { prefs.edit().putInt(KEY_LEVEL_SET_UP, levels).apply(); }
    public int getCurrentLevel() { return getMaxLevelNoSetUp(); }
    public void setLevelNumber(int level) { setMaxLevelNoSetUp(level); }

    /**
     * Each time pair writes and reads the same long key. A missing value reads as 0.
     */
    public long getAdsBulletsCollectedTime() { return prefs.getLong(KEY_ADS_BULLETS_TIME, 0); }
    public void setAdsBulletsCollectedTime(long time) { prefs.edit().putLong(KEY_ADS_BULLETS_TIME, time).apply(); }
    public long getAdsRubyCollectedTime() { return prefs.getLong(KEY_ADS_RUBY_TIME, 0); }
    public void setAdsRubyCollectedTime(long time) { prefs.edit().putLong(KEY_ADS_RUBY_TIME, time).apply(); }
    public long getFirstDayAppOpenTime() { return prefs.getLong(KEY_FIRST_OPEN_TIME, 0); }
    public void setFirstDayAppOpenTime(long time) { prefs.edit().putLong(KEY_FIRST_OPEN_TIME, time).apply(); }
    public long getLevelSetUpDialog() { return prefs.getLong(KEY_LEVEL_DIALOG_TIME, 0); }
    public void setLevelSetUpDialog(long time) { prefs.edit().putLong(KEY_LEVEL_DIALOG_TIME, time).apply(); }
    public long getWelcomeOfferCancelTime() { return prefs.getLong(KEY_WELCOME_CANCEL_TIME, 0); }
    public void setWelcomeOfferCancelTime(long time) { prefs.edit().putLong(KEY_WELCOME_CANCEL_TIME, time).apply(); }

    /**
     * A user counts as not blocked until true is stored.
     */
    public boolean isBlockUserStatus() { return prefs.getBoolean(KEY_BLOCKED, false); }
    public void setBlockUserStatus(boolean blocked) { prefs.edit().putBoolean(KEY_BLOCKED, blocked).apply(); }
    public boolean isWelcomeBonus() { return prefs.getBoolean(KEY_WELCOME_BONUS, false); }
    public void setWelcomeBonusReceived(boolean received) { prefs.edit().putBoolean(KEY_WELCOME_BONUS, received).apply(); }
    public void setWelcomeBonusGiven(boolean given) { setWelcomeBonusReceived(given); }
    public boolean isDartGameTutorialShown() { return prefs.getBoolean(KEY_DART_TUTORIAL, false); }
    public void setDartGameTutorialShown(boolean shown) { prefs.edit().putBoolean(KEY_DART_TUTORIAL, shown).apply(); }
    /** Sign-up writes the online and message-notification settings as on; adult messages start off. */
    public boolean isSettingOnlineSet() { return prefs.getBoolean(KEY_ONLINE_SET, true); }
    /**
     * This writes the setting read by isSettingOnlineSet, not the presence key that setUserOnline
     * writes.
     */
    public void setOnlineStatus(boolean online) { prefs.edit().putBoolean(KEY_ONLINE_SET, online).apply(); }
    /**
     * The default is true, so a store without this key counts as notifications enabled.
     */
    public boolean isMessageNotificationEnabled() { return prefs.getBoolean(KEY_MESSAGE_NOTIFICATION, true); }
    public void setNotificationEnabled(boolean enabled) { prefs.edit().putBoolean(KEY_MESSAGE_NOTIFICATION, enabled).apply(); }
    /**
     * The default is false, so adult messages stay off until they are set.
     */
    public boolean isAdultMessageAllowed() { return prefs.getBoolean(KEY_ADULT_MESSAGE, false); }
    public void setAdultNotificationAllowed(boolean allowed) { prefs.edit().putBoolean(KEY_ADULT_MESSAGE, allowed).apply(); }
    public boolean isGameNotificationEnabled() { return prefs.getBoolean(KEY_GAME_NOTIFICATION, true); }
    public void setGameNotificationEnabled(boolean enabled) { prefs.edit().putBoolean(KEY_GAME_NOTIFICATION, enabled).apply(); }
    /**
     * This presence key has no getter in this class.
     */
    public void setUserOnline(boolean online) { prefs.edit().putBoolean(KEY_USER_ONLINE, online).apply(); }
    /** Nothing in the app sets this, so it stays false. */
    public boolean isUserPlayingGame() { return prefs.getBoolean(KEY_PLAYING_GAME, false); }

    public void setGameSession(String session) { prefs.edit().putString(KEY_GAME_SESSION, session).apply(); }
    /**
     * The empty string stands for "no session", the same as before setGameSession has ever run.
     */
    public String getCurrentGameSession() { return prefs.getString(KEY_GAME_SESSION, ""); }

    public void setDeviceSize(int width, int height, float density) {
        // A single apply, so all three metrics are recorded together.
        prefs.edit().putInt(KEY_DEVICE_WIDTH, width).putInt(KEY_DEVICE_HEIGHT, height).putFloat(KEY_DEVICE_DENSITY, density).apply();
    }
    /**
     * Reads 0 until setDeviceSize has run, so a caller dividing by it before then divides by zero.
     */
    public int getDeviceWidth() { return prefs.getInt(KEY_DEVICE_WIDTH, 0); }
    public int getDeviceHeight() { return prefs.getInt(KEY_DEVICE_HEIGHT, 0); }
    public int getScreenHeight() { return getDeviceHeight(); }
    /**
     * The density also reads 0 before setDeviceSize has run.
     */
    public float getUserDeviceDensity() { return prefs.getFloat(KEY_DEVICE_DENSITY, 0); }
    /** The Copter game stores a run's score here once it has reached the leaderboard. */
    public String getUserCopterBestScore() { return prefs.getString(KEY_COPTER_BEST_SCORE, "0"); }
    /**
     * The caller passes the score already formatted as text.
     */
    public void setUserCopterBestScore(String score) { prefs.edit().putString(KEY_COPTER_BEST_SCORE, score).apply(); }
}
