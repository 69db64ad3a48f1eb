// Stand-in for the support library's emoji font config that App hands to EmojiCompat.a: made from a
// context, holds nothing (no emoji font is loaded).
package android.support.text.emoji.a;

import android.content.Context;

public class a_2 {

    public a_2(Context context) {
    }
}
