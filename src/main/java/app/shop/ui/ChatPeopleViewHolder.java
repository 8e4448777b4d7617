/*
 * Binds one row of a chat list: the other user's name, a "Sent"/"Received" preview of the last
 * message, a formatted time, an unread marker, and a profile picture loaded from Firebase Storage
 * with Glide. bind is static and takes the holder explicitly. It also installs a
 * ChatPeopleClickListener that hands taps, with position i and the model, to the fragment.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.SessionManager;

import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.ChatTextPeopleModel;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class ChatPeopleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so it is shared by all holders; each bind reassigns it from
     * FirebaseStorage.getInstance(), the default app's storage.
     */
    private static FirebaseStorage storage;
    private CircleImageView userImage;
    private TextView userName;
    private TextView textTime;
    private TextView lastMessage;
    private LinearLayout newMessageBubble;

    public ChatPeopleViewHolder(View view) {
        super(view);
        this.userImage = view.findViewById(R.id.user_image);
        this.userName = view.findViewById(R.id.user_name);
        this.textTime = view.findViewById(R.id.Text_time);
        this.lastMessage = view.findViewById(R.id.last_message);
        this.newMessageBubble = view.findViewById(R.id.new_message_bubble);
    }

    public static void bind(ChatPeopleViewHolder chatPeopleViewHolder, Activity activity, ChatTextPeopleModel chatTextPeopleModel, int i, StorageReference storageReference, Fragment nVar) {
        SessionManager sessionManager = new SessionManager(activity);
        // A new listener on each bind replaces the one left from any row this recycled view showed
        // before.
        chatPeopleViewHolder.itemView.setOnClickListener(new ChatPeopleClickListener(nVar, i, chatTextPeopleModel));
        StorageReference imageReference;
        // Both branches set the bubble's visibility and all three colors, so a row that was unread
        // before recycling does not stay highlighted. Unread rows use primaryColor_200 throughout;
        // read rows use grey for message and time and white for the name.
        if (chatTextPeopleModel.isNewMessage()) {
            chatPeopleViewHolder.newMessageBubble.setVisibility(View.VISIBLE);
            chatPeopleViewHolder.userName.setTextColor(activity.getResources().getColor(R.color.primaryColor_200));
            chatPeopleViewHolder.textTime.setTextColor(activity.getResources().getColor(R.color.primaryColor_200));
            chatPeopleViewHolder.lastMessage.setTextColor(activity.getResources().getColor(R.color.primaryColor_200));
        } else {
            chatPeopleViewHolder.newMessageBubble.setVisibility(View.GONE);
            chatPeopleViewHolder.lastMessage.setTextColor(activity.getResources().getColor(R.color.grey_200));
            chatPeopleViewHolder.textTime.setTextColor(activity.getResources().getColor(R.color.grey_200));
            chatPeopleViewHolder.userName.setTextColor(activity.getResources().getColor(R.color.white));
        }
        // A null sender id gives an empty preview. Otherwise the sender is compared, ignoring
        // case, with getUid2 from SessionManager: a match prefixes "Sent : " and anything else
        // "Received : ", e.g. "Received : hi".
        chatPeopleViewHolder.lastMessage.setText(chatTextPeopleModel.getLastMsgSentUserId() == null ? "" : chatTextPeopleModel.getLastMsgSentUserId().equalsIgnoreCase(sessionManager.getUid2()) ? "Sent : " + chatTextPeopleModel.getLastMessage() : "Received : " + chatTextPeopleModel.getLastMessage());
        chatPeopleViewHolder.userName.setText("" + chatTextPeopleModel.getProfileUserName());
        new TimeFormatUtils();
        chatPeopleViewHolder.textTime.setVisibility(View.VISIBLE);
        Log.e("sdlfjslkfs", "this is timestamp " + chatTextPeopleModel.getLastMessageTime());
        // The time is cast to java.util.Date; a null value casts without error, and date.getTime()
        // runs only after the null check below.
        Date date = (Date) chatTextPeopleModel.getLastMessageTime();
        Log.e("kjdfkfdjsdafs", "this is last message time " + chatTextPeopleModel.getLastMessageTime());
        if (chatTextPeopleModel.getLastMessageTime() != null) {
            String time = TimeFormatUtils.formatTime(date.getTime(), activity);
            // "Just now " is used only when formatTime returns null and the trimmed last message
            // has 20 characters or fewer; a 25-character message takes this first branch and gets
            // time as returned.
            if (chatTextPeopleModel.getLastMessage().trim().length() > 20) {
                chatPeopleViewHolder.textTime.setText(time);
            } else if (time == null) {
                chatPeopleViewHolder.textTime.setText("Just now ");
            } else {
                chatPeopleViewHolder.textTime.setText(time);
            }
        } else {
            chatPeopleViewHolder.textTime.setText("");
        }
        Log.e("sdfskfdsfssdf", "this is user name" + chatTextPeopleModel.getProfileUserName() + " image " + chatTextPeopleModel.getUserImg());
        storage = FirebaseStorage.getInstance();
        // A null name, or one of at most one character, loads User_profile_images/empty.jpg; any
        // other name is taken as a file under User_profile_images.
        if (chatTextPeopleModel.getUserImg() == null || chatTextPeopleModel.getUserImg().length() <= 1) {
            imageReference = storage.getReference().child("User_profile_images").child("empty.jpg");
        } else {
            imageReference = storage.getReference().child("User_profile_images").child(chatTextPeopleModel.getUserImg());
        }
        // Only a gender equal to "Male", ignoring case, gets the male placeholder; null or any
        // other value uses women_img, which also shows on load errors.
        if (chatTextPeopleModel == null || chatTextPeopleModel.getUserGender() == null || !chatTextPeopleModel.getUserGender().equalsIgnoreCase("Male")) {
            DrawableTypeRequest<?> request = Glide.with(activity).using(new FirebaseImageLoader()).load(imageReference);
            request.placeholder(R.drawable.women_img);
            request.error(R.drawable.women_img);
            request.dontAnimate();
            // Memory and disk caching are both off, so each bind fetches the picture from storage
            // again and picks up a file replaced under the same name.
            request.skipMemoryCache(true);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(chatPeopleViewHolder.userImage);
        } else {
            DrawableTypeRequest<?> request2 = Glide.with(activity).using(new FirebaseImageLoader()).load(imageReference);
            request2.placeholder(R.drawable.ic_male_white);
            request2.error(R.drawable.ic_male_white);
            request2.dontAnimate();
            request2.diskCacheStrategy(DiskCacheStrategy.NONE);
            request2.skipMemoryCache(true);
            request2.into(chatPeopleViewHolder.userImage);
        }
        Log.e("ksdfhskdjsd", "this is user gender " + chatTextPeopleModel.getUserGender());
    }
}
