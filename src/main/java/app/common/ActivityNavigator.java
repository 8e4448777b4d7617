/*
 * Static helpers that each build an explicit Intent for one screen from the calling Activity and
 * start it from that Activity. Methods that take a Bundle copy all of its entries into the
 * Intent's extras, so the target screen reads them under whatever keys the caller used. Methods
 * without a Bundle start the screen with no extras. Most launches push onto the current back
 * stack. The main and block-user screens instead clear the task, and the gift gallery starts for a
 * result with its own entry animation. No state is kept between calls, so the methods can be
 * called in any order.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;
import com.norsafen.uncover_me.Activities.BlockUserScreen;
import com.norsafen.uncover_me.Activities.FriendRequest.FriendReqRecievedList;
import com.norsafen.uncover_me.Activities.FriendRequest.FriendRequestRecievedScreen;
import com.norsafen.uncover_me.Activities.GameAskRequestLoadingScreen;
import com.norsafen.uncover_me.Activities.GameListActivity;
import com.norsafen.uncover_me.Activities.GameScreenMenu;
import com.norsafen.uncover_me.Activities.GiftGalleryMsgScreen;
import com.norsafen.uncover_me.Activities.LevelSetUpScreen;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.Activities.MeetNewStrangers;
import com.norsafen.uncover_me.Activities.MessageTextActivity;
import com.norsafen.uncover_me.Activities.OpenSomeOneLevelsActivity;
import com.norsafen.uncover_me.Activities.PurchaseScreen;
import com.norsafen.uncover_me.Activities.SettingActivity;
import com.norsafen.uncover_me.Activities.UserSolveQnAActivity;
import com.norsafen.uncover_me.Activities.UserViewLevelList;
import com.norsafen.uncover_me.GamesPackage.DualDartGame.DualDartGameActivity;
import com.norsafen.uncover_me.GamesPackage.ThrowDart.ThrowDartGameActivity;
import com.norsafen.uncover_me.GamesPackage.TicTacToe.TicTacToeGameActivity;
import com.norsafen.uncover_me.R;

public class ActivityNavigator {

    /**
     * The caller owns the keys in the bundle. This method only copies them into the Intent, so the
     * keys must match what the target screen reads.
     */
    public static void startAddQuestions(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, AddQuestionsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startMessageText(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, MessageTextActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startDualDartGame(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, DualDartGameActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startMainActivity(Activity activity){
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity already in the task before the
        // main screen starts. The main screen becomes the root, and Back leaves the app instead of
        // returning to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
    public static void startMeetNewStrangers(Activity activity){
        activity.startActivity(new Intent(activity, MeetNewStrangers.class));
    }
    public static void startFriendRequests(Activity activity){
        activity.startActivity(new Intent(activity, FriendReqRecievedList.class));
    }
    /**
     * Builds the Intent the same way as the other bundle variants: every bundle entry becomes an
     * extra on the Intent.
     */
    public static void startOpenSomeoneLevels(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, OpenSomeOneLevelsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startUserSolveQnA(Activity activity, Bundle bundle){
        Intent intent1 = new Intent(activity, UserSolveQnAActivity.class);
        intent1.putExtras(bundle);
        activity.startActivity(intent1);
    }
    public static void startThrowDartGame(Activity activity){
        activity.startActivity(new Intent(activity, ThrowDartGameActivity.class));
    }
    public static void startLevelSetUp(Activity activity){
        activity.startActivity(new Intent(activity, LevelSetUpScreen.class));
    }
    public static void startUserViewLevels(Activity activity){
        activity.startActivity(new Intent(activity, UserViewLevelList.class));
    }
    public static void startGameList(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, GameListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startGameAskRequest(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, GameAskRequestLoadingScreen.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * The tic-tac-toe screen gets its setup only from the passed extras. This method adds no
     * defaults of its own.
     */
    public static void startTicTacToe(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, TicTacToeGameActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startBlockUser(Activity activity){
        Intent intent = new Intent(activity, BlockUserScreen.class);
        // Clears the task the same way as startMainActivity. The block screen then becomes the
        // only screen, and Back cannot reach earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
    public static void startGameScreenMenu(Activity activity){
        activity.startActivity(new Intent(activity, GameScreenMenu.class));
    }
    public static void startGiftGallery(Activity activity){
        // Starts for a result with request code 1542. The caller's onActivityResult must check for
        // that same code to pick out the gallery's reply.
        activity.startActivityForResult(new Intent(activity, GiftGalleryMsgScreen.class),1542);
        // Android applies an override transition only when it is called right after startActivity.
        // Here the gallery slides up while the old screen stays still, so this line must stay
        // directly after the launch.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.nothing);
    }
    public static void startFriendRequestReceived(Activity activity,Bundle bundle){
        Intent intent = new Intent(activity, FriendRequestRecievedScreen.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void startPurchaseScreen(Activity activity){
        activity.startActivity(new Intent(activity, PurchaseScreen.class));
    }
    public static void startSettings(Activity activity){
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
