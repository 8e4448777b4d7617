package app.shop.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norsafen.uncover_me.ModelClasses.ChatTextPeopleModel;

import app.chat.list.ChatPeopleActionHandler;

/**
 * Passes a row tap, with the position and model from bind time, to the fragment. Taps are ignored
 * unless the fragment is a ChatPeopleActionHandler.
 */
final class ChatPeopleClickListener implements View.OnClickListener {
    final Fragment fragment;
    final int position;
    final ChatTextPeopleModel model;

    ChatPeopleClickListener(Fragment nVar, int i, ChatTextPeopleModel chatTextPeopleModel) {
        this.fragment = nVar;
        this.position = i;
        this.model = chatTextPeopleModel;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment != null && (this.fragment instanceof ChatPeopleActionHandler)) {
            ((ChatPeopleActionHandler) this.fragment).onChatClicked(this.position, this.model);
        }
    }
}
