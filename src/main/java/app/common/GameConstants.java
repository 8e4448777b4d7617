package app.common;

import java.util.ArrayList;

/**
 * Mutable static fields shared across the app. A change made anywhere is seen by every later
 * reader.
 */
public class GameConstants
{
    public static boolean isUserBlocked = false;
    public static int  bonusMultiplier = 1,timeLimitSeconds = 100,lastScore = 0,penaltyPoints = 3,pendingCount = 0,currentLevel = 0,startRound = 1,rewardTier = 2,maxHints = 10,hintCost = 10,
    difficultyLevel = 1;
    public static ArrayList<Integer> scoreValues = new ArrayList<>();
    public static int startLevel = 1;
    public static int minPlayers = 1;
    public static int maxPlayers = 10, skipLimit = 5, boardSize = 14, shuffleCount = 4,    questionCount = 8, retryLimit = 5;
    public static int roundLimit = 12;
    public static int wordLength = 25;
    public static int initialLives = 2, maxLives = 2;
    public static int streakTarget = 1, comboBonus = 1, warmupRounds = 3;
    // message_type_int_value kinds: gallery/camera image, labelled camera image, quote, audio
    public static int imgMessage = 1, gamblerMessage = 5, firstPlayMessage = 3, powerUpMessage = 4;
    // game_type extras: the values startRound and rewardTier stand for
    public static int T3 = 1, dualDart = 2;
    // Diamonds for more darts, the amount purchaseDart deducts
    public static int DART_AMOUNT = 5;
    // friendship_status of a sent, not yet accepted request
    public static int FRIEND_REQUEST_RECEIVED = 1, friendRequestStatus = 1;
    public static int messagePackRubyPrice = 1, messagePackDiamondPrice = 12;

    /**
     * Appends 100 through 1500 in steps of 100. Calling it again appends the same fifteen values a
     * second time.
     */
    public static void populateScoreValues() {
        scoreValues.add(100);
        scoreValues.add(200);
        scoreValues.add(300);
        scoreValues.add(400);
        scoreValues.add(500);
        scoreValues.add(600);
        scoreValues.add(700);
        scoreValues.add(800);
        scoreValues.add(900);
        scoreValues.add(1000);
        scoreValues.add(1100);
        scoreValues.add(1200);
        scoreValues.add(1300);
        scoreValues.add(1400);
        scoreValues.add(1500);
    }
}
