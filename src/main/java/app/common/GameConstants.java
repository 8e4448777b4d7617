/*
 * Holds mutable static values shared across the app: prices, limits, round counts, message and
 * game type codes, and a list of level costs. None of the fields is final, so any class can change
 * them at runtime. Changes last only while the process lives and are lost on restart. levelCosts
 * starts empty and is filled only by populateLevelCosts.
 */
package app.common;

import java.util.ArrayList;

public class GameConstants
{
    public static boolean isUserBlocked = false;
    /**
     * Several unrelated counters and prices share this one declaration. Each name keeps its own
     * initial value, for example hintDiamondPrice 3 and specialMsgUnlockLevel 10.
     */
    public static int  bonusMultiplier = 1,defaultMsgCounterCycle = 100,clickedChatPosition = 0,hintDiamondPrice = 3,friendshipStatusNone = 0,textMessage = 0,startRound = 1,rewardTier = 2,specialMsgUnlockLevel = 10,levelRubyReward = 10,
    difficultyLevel = 1;
    /**
     * Stays empty until populateLevelCosts runs. Reading it by index before that throws
     * IndexOutOfBoundsException.
     */
    public static ArrayList<Integer> levelCosts = new ArrayList<>();
    public static int greenToastType = 1;
    public static int minPlayers = 1;
    public static int strangerSearchMinDiamonds = 10, skipLimit = 5, questionsPerLevel = 14, shuffleCount = 4,    strangerDiamondPrice = 8, retryLimit = 5;
    public static int roundLimit = 12;
    public static int messagePageSize = 25;
    public static int friendshipStatusFriends = 2, maxNameCharRun = 2;
    public static int strangerRubyPrice = 1, strangerDartRubyPrice = 1, warmupRounds = 3;
    // message_type_int_value kinds: gallery/camera image, labelled camera image, quote, audio
    public static int imgMessage = 1, cameraImgMessage = 5, quoteMessage = 3, audioMessage = 4;
    // game_type extras: tic-tac-toe and dual dart
    public static int T3 = 1, dualDart = 2;
    // Diamonds for more darts, the amount purchaseDart deducts
    public static int DART_AMOUNT = 5;
    // friendship_status of a sent, not yet accepted request
    public static int FRIEND_REQUEST_RECEIVED = 1, friendRequestStatus = 1;
    public static int messagePackRubyPrice = 1, messagePackDiamondPrice = 12;

    /**
     * Appends fifteen costs, so index i holds (i + 1) * 100; for example, index 4 is 500 and index
     * 14 is 1500. The method does not clear the list first, so a second call appends another
     * fifteen and makes the size 30.
     */
    public static void populateLevelCosts() {
        levelCosts.add(100);
        levelCosts.add(200);
        levelCosts.add(300);
        levelCosts.add(400);
        levelCosts.add(500);
        levelCosts.add(600);
        levelCosts.add(700);
        levelCosts.add(800);
        levelCosts.add(900);
        levelCosts.add(1000);
        levelCosts.add(1100);
        levelCosts.add(1200);
        levelCosts.add(1300);
        levelCosts.add(1400);
        levelCosts.add(1500);
    }
}
