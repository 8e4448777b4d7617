/*
 * Text watcher for the message box. On each edit it updates MessageTextActivity's typing flag,
 * send-button look, option visibility and typing timer. When the box is emptied, it may tell the
 * other user that typing has stopped.
 */
package com.norsafen.uncover_me.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.norsafen.uncover_me.R;

import java.util.HashMap;

class MessageTextWatcher implements TextWatcher {
    final MessageTextActivity activity;
    MessageTextWatcher(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Non-empty text marks typing, highlights the send button and hides the options.
        if(editable.toString().length()>0){
            activity.isTyping = true;
            activity.sendButton.setBackgroundResource(R.drawable.selected_primary_circle);
            activity.hideOptions();
            // lastTypingTime records the latest keystroke. Each edit posts another typingRunnable
            // after typingDelayMs, so several can be queued at once.
            activity.lastTypingTime = System.currentTimeMillis();
            activity.handler.postDelayed(activity.typingRunnable, activity.typingDelayMs);
        } else{
            // is_typing false is sent only when presenceStatus is nonzero.
            if(activity.presenceStatus!=0){
                HashMap<String, Object> updateTypingMap = new HashMap<>();
                updateTypingMap.put("is_typing",false);
                activity.updateOtherUserInfo(updateTypingMap,false);
            }
            activity.isTyping  = false;
            activity.sendButton.setBackgroundResource(R.drawable.circle);
            activity.showOptions();
        }
    }
}
