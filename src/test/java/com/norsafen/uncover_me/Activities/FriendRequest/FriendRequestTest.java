/*
 * Robolectric tests of the received friend request list and FriendRequestRecievedScreen, with "u1"
 * (Ann) signed in. Friendships live at Users/{owner}/Friends/{friend}: status 1 is shown as a
 * pending request and 2 as friends. A matching pair of Users/{a}/Communication/{b} documents
 * carries the status between the two users, and reject or removal sets it to 0. The tests seed
 * these documents and open the screen with the extras a list row passes. They then click accept,
 * reject, cancel, remove, games or chat and check both users' documents, toasts and started
 * activities.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import static com.norsafen.uncover_me.Backend.idle;
import static com.norsafen.uncover_me.Backend.map;
import static com.norsafen.uncover_me.Backend.read;
import static com.norsafen.uncover_me.Backend.reset;
import static com.norsafen.uncover_me.Backend.row;
import static com.norsafen.uncover_me.Backend.setDoc;
import static com.norsafen.uncover_me.Backend.signedInOnPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.FieldValue;
import com.norsafen.uncover_me.Activities.GameListActivity;
import com.norsafen.uncover_me.Activities.MessageTextActivity;
import com.norsafen.uncover_me.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.common.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    /**
     * Kept so the unseen-request counter can be set and read back.
     */
    private SessionManager session;

    @Before
    public void setUp() {
        reset();
        // The phone-based sign-in puts the current user's uid and name into the session.
        session = signedInOnPhone("u1", "Ann");
    }

    /** Users/{owner}/Friends/{friend} with the status and requester, and the friend's profile. */
    private static void friend(String owner, String friend, String name, int status, String by) {
        // friendship_request_by_user_id records who sent the request. When it equals the signed-in
        // user, the request is outgoing and only Cancel is offered. The sent time uses a server
        // timestamp.
        setDoc("Users/" + owner + "/Friends/" + friend, map("friendship_status", status, "friendship_request_by_user_id", by,
                "friend_user_id", friend, "friend_name", name, "friend_pic", friend + ".jpg", "friend_gender", "Male",
                "friend_request_sent_time", FieldValue.serverTimestamp()));
    }

    /**
     * Extras match what a row of the received list passes, as the first test confirms for
     * clicked_userId and clicked_userName.
     */
    private static FriendRequestRecievedScreen open(String userId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRequestRecievedScreen.class)
                .putExtra("clicked_userId", userId).putExtra("clicked_userName", name)
                .putExtra("clicked_user_pic", userId + ".jpg").putExtra("clicked_user_gender", "Male");
        FriendRequestRecievedScreen screen = Robolectric.buildActivity(FriendRequestRecievedScreen.class, intent).setup().get();
        idle();
        return screen;
    }

    @Test
    public void receivedListPagesPendingRequestsNewestFirstAndOpensOne() {
        // u2 is a pending request and u3 is already a friend, so only u2 and the 31 r-requests
        // count: 32 pending in total.
        friend("u1", "u2", "Bob", 1, "u2");
        friend("u1", "u3", "Cid", 2, "u3");
        for (int i = 0; i < 31; i++) {
            friend("u1", "r" + i, "R" + i, 1, "r" + i);
        }
        session.setNewRequestNotification(3);
        FriendReqRecievedList screen = Robolectric.buildActivity(FriendReqRecievedList.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.frin_recycler_view);
        // R30, written last, is expected at the top of the list.
        assertEquals("R30", ((TextView) row(list, 0).findViewById(R.id.user_name)).getText().toString());
        idle();
        // The full 32 is checked only after a further idle, once more rows than the first load
        // have arrived.
        assertEquals(32, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the list has been shown for a second, the unseen-request counter of 3 is reset to
        // 0.
        assertEquals(0, session.getNewRequestNotification());

        // Row 31 is the oldest pending request, Bob's, which was seeded before the loop.
        row(list, 31).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(FriendRequestRecievedScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("u2", started.getStringExtra("clicked_userId"));
        assertEquals("Bob", started.getStringExtra("clicked_userName"));
    }

    @Test
    public void acceptMakesBothFriendsAndNotifiesTheRequester() {
        friend("u1", "u2", "Bob", 1, "u2");
        // Bob's device token, which accepting copies into the friendship notification.
        setDoc("Users/u2", Collections.singletonMap("User_device_token", (Object) "tok2"));
        FriendRequestRecievedScreen screen = open("u2", "Bob");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.friend_request_layout).getVisibility());
        // A request received from u2 shows the request layout with an ACCEPT button.
        assertEquals("ACCEPT", ((TextView) screen.findViewById(R.id.accept_request)).getText().toString());

        screen.findViewById(R.id.accept_request).performClick();
        idle();
        // Firestore returns whole numbers as Long, hence 2L. Both friend documents move to status
        // 2.
        assertEquals(2L, read("Users/u1/Friends/u2").get("friendship_status"));
        Map<String, Object> theirs = read("Users/u2/Friends/u1");
        assertEquals(2L, theirs.get("friendship_status"));
        // The requester's copy is filled with the accepter's own name.
        assertEquals("Ann", theirs.get("friend_name"));
        assertEquals(2L, read("Users/u1/Communication/u2").get("friendship_status"));
        assertEquals(2L, read("Users/u2/Communication/u1").get("friendship_status"));
        // A notification record for Bob is created under his id, carrying his token.
        assertEquals("tok2", read("FriendShipNotification/u2/Notification_list/u1").get("other_user_dev_token"));
        // After accepting, the screen switches to the friends layout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.friend_become_layout).getVisibility());
        assertEquals("Friend request accepted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectDropsTheRequestAndOwnRequestOffersCancel() {
        friend("u1", "u2", "Bob", 1, "u2");
        FriendRequestRecievedScreen screen = open("u2", "Bob");
        screen.findViewById(R.id.reject).performClick();
        idle();
        // Rejecting deletes u1's copy of the request and closes the screen.
        assertNull(read("Users/u1/Friends/u2"));
        assertEquals(0L, read("Users/u1/Communication/u2").get("friendship_status"));
        // The requester id is cleared on Bob's side of the Communication pair.
        assertEquals("", read("Users/u2/Communication/u1").get("friendship_request_by_user_id"));
        assertEquals("Friend request skipped successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // u1 sent this request to u5, so the screen treats it as outgoing.
        friend("u1", "u5", "Eve", 1, "u1");
        FriendRequestRecievedScreen own = open("u5", "Eve");
        assertEquals(View.VISIBLE, own.findViewById(R.id.friend_request_layout).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.reject).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.accept_request).getVisibility());
        // The reject button doubles as Cancel and Accept is hidden.
        assertEquals("CANCEL", ((TextView) own.findViewById(R.id.reject)).getText().toString());
    }

    @Test
    public void removeFriendDeletesBothSides() {
        // Both sides are friends, so the screen opens on the friends layout.
        friend("u1", "u2", "Bob", 2, "u2");
        friend("u2", "u1", "Ann", 2, "u2");
        FriendRequestRecievedScreen screen = open("u2", "Bob");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.friend_become_layout).getVisibility());
        screen.findViewById(R.id.remove_friends).performClick();
        idle();
        // Removing deletes both users' friend documents and resets Bob's Communication status to
        // 0.
        assertNull(read("Users/u1/Friends/u2"));
        assertNull(read("Users/u2/Friends/u1"));
        assertEquals(0L, read("Users/u2/Communication/u1").get("friendship_status"));
        assertEquals("Bob removed from your friend list", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void friendOpensGamesAndChat() {
        friend("u1", "u2", "Bob", 2, "u2");
        // The lobby is expected to receive this token as other_user_device_token.
        setDoc("Users/u2", Collections.singletonMap("User_device_token", (Object) "tok2"));
        FriendRequestRecievedScreen screen = open("u2", "Bob");
        screen.findViewById(R.id.play_games).performClick();
        idle();
        Intent games = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("tok2", games.getStringExtra("other_user_device_token"));
        // The lobby opens in direct mode for this friend.
        assertTrue(games.getBooleanExtra("is_direct_dual", false));

        screen.findViewById(R.id.chat_with_friend).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageTextActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("clicked_userId"));
        // The chat receives the friendship status as a long extra.
        assertEquals(2L, chat.getLongExtra("friendship_status", 0));
    }
}
