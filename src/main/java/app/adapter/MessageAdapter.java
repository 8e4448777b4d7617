/*
 * Drives the chat RecyclerView, turning each MessageModelClass into one of several row kinds.
 * getItemViewType picks an int from the sender (user id against the session's uid2), the animate
 * flag and the message type. onCreateViewHolder maps that int to a layout and holder class.
 * onBindViewHolder then dispatches on the holder's class to that holder's static bind method. A
 * null list entry becomes a progress row, and animated own text rows get the push-up entry through
 * animateEntry.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import app.common.GameConstants;
import app.common.SessionManager;
import app.shop.ui.OwnMessageHolder;
import app.chat.messages.AudioMessageHolder;
import app.chat.messages.OtherAudioMessageHolder;
import app.chat.messages.ImageMessageHolder;
import app.chat.messages.MyImageMessageAltHolder;
import app.chat.messages.MyImageMessageHolder;
import app.chat.messages.MyTextMessageHolder;
import app.chat.messages.OtherImageMessageHolder;
import app.chat.messages.OtherMessageHolder;

import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row type ids returned by getItemViewType and matched in onCreateViewHolder; RecyclerView
     * reuses a holder only for positions that report the same id.
     */
    private final int TYPE_MY_MESSAGE = 1;
    private final int TYPE_OTHER_MESSAGE = 2;
    private final int TYPE_MY_IMAGE = 3;
    private final int TYPE_OTHER_IMAGE = 4;
    private final int TYPE_MY_IMAGE_ANIM = 5;
    private final int TYPE_OTHER_IMAGE_ANIM = 6;
    private final int TYPE_OTHER_AUDIO = 7;
    private final int TYPE_MY_AUDIO = 8;
    private final int TYPE_SPACE = 7;
    /**
     * Returned for a null list entry. It has no branch of its own in onCreateViewHolder, so it
     * falls to the final else and gets a ProgressViewHolder.
     */
    private final int TYPE_OTHER_TEXT_NONE = 0;
    private final int TYPE_MY_ANIMATED_TEXT = 9;

    /**
     * The caller's list itself, read by position in every callback. getItemCount treats null as
     * empty, so no other callback runs on a null list.
     */
    private ArrayList<MessageModelClass> messages;
    /**
     * Built from the activity in the constructor. getItemViewType compares each message's user id
     * with its getUid2 to tell own messages from the other user's.
     */
    SessionManager session;
    private Activity activity;

    /**
     * Decides what a progress row shows: false shows its bar, true hides it.
     */
    private boolean loading;


    public MessageAdapter(Activity activity, ArrayList<MessageModelClass> messages) {
        this.messages = messages;
        this.activity = activity;
        session = new SessionManager(activity);
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch pairs one type id with a layout and holder class. Own text and own animated
        // text share the my-message layout but get different holders, and the two image pairs
        // likewise share one layout each. An id matched by no branch, such as 0 for a null entry,
        // falls to the progress row.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_MY_ANIMATED_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_my_message_layout, parent, false);
            viewHolder = new OwnMessageHolder(view);
        } else if (viewType == TYPE_MY_MESSAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_my_message_layout, parent, false);
            viewHolder = new MyTextMessageHolder(view);
        } else if (viewType == TYPE_OTHER_MESSAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_other_message_layout, parent, false);
            viewHolder = new OtherMessageHolder(view);
        } else if (viewType == TYPE_MY_AUDIO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_my_audio_message_layout, parent, false);
            viewHolder = new AudioMessageHolder(view);
        } else if (viewType == TYPE_OTHER_AUDIO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_other_audio_message_layout, parent, false);
            viewHolder = new OtherAudioMessageHolder(view);
        } else if (viewType == TYPE_MY_IMAGE_ANIM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_my_img_message_layout, parent, false);
            viewHolder = new MyImageMessageAltHolder(view);
        } else if (viewType == TYPE_MY_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_my_img_message_layout, parent, false);
            viewHolder = new MyImageMessageHolder(view);
        } else if (viewType == TYPE_OTHER_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_other_img_message_layout, parent, false);
            viewHolder = new OtherImageMessageHolder(view);
        } else if (viewType == TYPE_OTHER_IMAGE_ANIM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_other_img_message_layout, parent, false);
            viewHolder = new ImageMessageHolder(view);
        } else if (viewType == TYPE_SPACE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_space_item_view, parent, false);
            viewHolder = new SpaceViewHolder(view);
        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
            return viewHolder;

        }

        private int lastPosition = -1;
        /**
         * Starts true so the first bind of position 0 does not animate. Each non-animating call to
         * animateEntry clears it, and an animating call sets it back.
         */
        private boolean animateItems =true;

        // Animates the first item only when it reappears after other positions were bound
        private void animateEntry(View view, int position) {
            // Example: binding positions 0, 1, 0 in turn. The first sees true and just shows the
            // row, clearing the flag; position 1 leaves it false; the second bind of 0 animates
            // and sets it true again.
            if (position == 0 && !animateItems) {
                animateItems = true;
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.push_up_anim);
                view.startAnimation(anim);
                view.setVisibility(View.VISIBLE);
            } else{
                animateItems = false;
                view.setVisibility(View.VISIBLE);
            }
        }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class in this order, and the first matching instanceof wins; the
        // type from getItemViewType decides which class was created.
        if (viewHolder instanceof OwnMessageHolder) {
            // The animated own-text row is bound and hidden with GONE, then animateEntry makes it
            // visible again, adding the push-up animation only when its flag rule allows.
            OwnMessageHolder.bindOwnMessage((OwnMessageHolder)viewHolder, activity, messages.get(position), position);
            ((OwnMessageHolder) viewHolder).itemView.setVisibility(View.GONE);
            animateEntry(((OwnMessageHolder) viewHolder).itemView, position);

        } else if (viewHolder instanceof OtherImageMessageHolder) {

            OtherImageMessageHolder.bind((OtherImageMessageHolder) viewHolder, activity, messages.get(position), position);

        } else if (viewHolder instanceof OtherAudioMessageHolder) {
        OtherAudioMessageHolder.bind((OtherAudioMessageHolder) viewHolder, activity, messages.get(position), position);
        } else if (viewHolder instanceof AudioMessageHolder) {
            AudioMessageHolder.bindAudioMessage((AudioMessageHolder) viewHolder, activity, messages.get(position), position);
        } else if (viewHolder instanceof MyImageMessageAltHolder) {
            MyImageMessageAltHolder.bind((MyImageMessageAltHolder) viewHolder, activity, messages.get(position), position);
        } else if (viewHolder instanceof ImageMessageHolder) {
            ImageMessageHolder.bindImageMessage((ImageMessageHolder) viewHolder, activity, messages.get(position), position);
        } else if (viewHolder instanceof MyImageMessageHolder) {
            MyImageMessageHolder.bind((MyImageMessageHolder) viewHolder, activity, messages.get(position), position);
        } else if (viewHolder instanceof MyTextMessageHolder) {
            MyTextMessageHolder.bind((MyTextMessageHolder) viewHolder, activity, messages.get(position), position);
        } else if (viewHolder instanceof OtherMessageHolder) {
            OtherMessageHolder.bindOtherMessage((OtherMessageHolder) viewHolder, activity, messages.get(position), position);
        } else if (viewHolder instanceof SpaceViewHolder) {
            ((SpaceViewHolder)viewHolder).spaceView.setVisibility(View.VISIBLE);
        } else if (viewHolder instanceof ProgressViewHolder){

            if(!loading) {
                ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
            } else {
                ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemViewType(int position) {

        // A null entry returns before any getter runs. The message's user id must be non-null,
        // since equalsIgnoreCase is called on it.
        if(messages.get(position)==null){
            return TYPE_OTHER_TEXT_NONE;
        }

        // Case is ignored, so a user id "AbC" and a uid2 "abc" count as the same sender.
        if (messages.get(position).getMessageUserId().equalsIgnoreCase(session.getUid2())) {
            //my messages


            if(messages.get(position).isNeedToanimate()) {
                // With the animate flag set, a message type of exactly 1 gives an own image row
                // and any other type gives an own animated text row.
                if (messages.get(position).getMessageTypeIntValue() == 1L){
                    return TYPE_MY_IMAGE;
                } else {
                    return TYPE_MY_ANIMATED_TEXT;
                }
            } else {
                // Without the flag, the checks run in order: plain or camera image, then quote,
                // then audio, and anything else is plain own text.
                if (messages.get(position).getMessageTypeIntValue() == GameConstants.imgMessage || messages.get(position).getMessageTypeIntValue() == GameConstants.cameraImgMessage) {
                    return TYPE_MY_IMAGE;
                }

                if (messages.get(position).getMessageTypeIntValue() == GameConstants.quoteMessage) {
                    return TYPE_MY_IMAGE_ANIM;
                }

                if (messages.get(position).getMessageTypeIntValue() == GameConstants.audioMessage) {
                    return TYPE_MY_AUDIO;
                }

                return TYPE_MY_MESSAGE;
            }



        } else {
            //other user messages

            if (messages.get(position).getMessageTypeIntValue() == GameConstants.imgMessage || messages.get(position).getMessageTypeIntValue() == GameConstants.cameraImgMessage) {
                return TYPE_OTHER_IMAGE;
            }

            if (messages.get(position).getMessageTypeIntValue() == GameConstants.quoteMessage) {
                return TYPE_OTHER_IMAGE_ANIM;
            }

            if (messages.get(position).getMessageTypeIntValue() == GameConstants.audioMessage) {
                return TYPE_OTHER_AUDIO;
            }

            // The other user's messages follow the same order as unflagged own messages, with no
            // animated variants: image or camera image, quote, audio, then plain text.
            return TYPE_OTHER_MESSAGE;
        }

    }

    public interface ViewTypeMarker {

    }

    /**
     * Row holding one spacer view, looked up by id and made visible when the holder is built and
     * again on each bind.
     */
    public static class SpaceViewHolder extends RecyclerView.ViewHolder {

        public View spaceView;

        public SpaceViewHolder(View itemView) {
            super(itemView);

            spaceView = itemView.findViewById(R.id.space_view);

            spaceView.setVisibility(View.VISIBLE);
        }

        }

    /**
     * Row showing only a progress bar. The constructor makes the bar visible, and onBindViewHolder
     * then sets it from the loading flag.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.loading_progress_bar);

            progressBar.setVisibility(View.VISIBLE);
        }

    }


}
