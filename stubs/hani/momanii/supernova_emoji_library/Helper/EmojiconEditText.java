// Stand-in for SuperNova emoji library's EmojiconEditText (hani.momanii.supernova_emoji_library.Helper): an EditText.
// The stand-in has no emoji images of its own, so emoji always show in the system font whatever setUseSystemDefault
// says; the flag is only kept.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    private boolean useSystemDefault;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
