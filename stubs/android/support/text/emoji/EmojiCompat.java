// Stand-in for the support library's emoji compatibility setup: a(config) accepts the config and does
// nothing; the text views here draw emoji with the system font.
package android.support.text.emoji;

public class EmojiCompat {

    public static void a(android.support.text.emoji.a.a_2 config) {
    }
}
