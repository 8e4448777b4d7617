// Stand-in for SuperNova emoji library's EmojIconActions (hani.momanii.supernova_emoji_library.Actions): after
// ShowEmojIcon(), the emoji button switches between the soft keyboard and an emoji panel (a popup grid over the
// bottom of the root view, in the given background colour) whose emoji are typed into the edit text.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

public class EmojIconActions {
    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private final String backgroundColor;
    private PopupWindow panel;

    /**
     * iconPressedColor and tabsColor are ignored here, since this panel has no tabs, unlike the
     * library's tabbed emoji panel.
     */
    public EmojIconActions(Context ctx, View rootView, EmojiconEditText emojiconEditText, ImageView emojiButton,
                           String iconPressedColor, String tabsColor, String backgroundColor) {
        this.context = ctx;
        this.rootView = rootView;
        this.editText = emojiconEditText;
        this.emojiButton = emojiButton;
        this.backgroundColor = backgroundColor;
    }

    public void setUseSystemEmoji(boolean useSystemEmoji) {
        editText.setUseSystemDefault(useSystemEmoji);
    }

    public void ShowEmojIcon() {
        // Leaves the button's icon as it is, while the library swaps it between a keyboard and a
        // smiley.
        emojiButton.setOnClickListener(v -> {
            InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (panel != null && panel.isShowing()) {
                panel.dismiss();
                editText.requestFocus();
                keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            panel().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
    }

    private PopupWindow panel() {
        if (panel == null) {
            final List<String> emoji = new ArrayList<>();
            // Offers only the emoticons block, where the library pages through several emoji
            // categories with a recents tab.
            for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
                emoji.add(new String(Character.toChars(codePoint)));
            }
            GridView grid = new GridView(context);
            grid.setNumColumns(8);
            grid.setBackgroundColor(Color.parseColor(backgroundColor));
            grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
            grid.setOnItemClickListener((parent, view, position, id) -> {
                int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
                editText.getText().replace(Math.max(0, Math.min(start, end)), Math.max(0, Math.max(start, end)), emoji.get(position));
            });
            int height = (int) (250 * context.getResources().getDisplayMetrics().density);
            panel = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
        }
        return panel;
    }
}
