// Stand-in for the auto-link library's modes: the kinds of text AutoLinkTextView can turn into links.
package autolinklibrary;

public enum AutoLinkMode {
    MODE_HASHTAG,
    MODE_MENTION,
    MODE_URL,
    MODE_PHONE,
    MODE_EMAIL,
    MODE_CUSTOM
}
