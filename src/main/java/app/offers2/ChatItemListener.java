package app.offers2;

import com.norsafen.uncover_me.ModelClasses.ChatTextPeopleModel;

/**
 * Receives a tap on a row of the chat list.
 */
public interface ChatItemListener {
    void onChatClicked(int position, ChatTextPeopleModel chatTextPeopleModel);
}
