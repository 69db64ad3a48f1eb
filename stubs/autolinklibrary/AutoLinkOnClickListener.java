// Stand-in for the auto-link library's click callback: told the mode and the text of the tapped link.
package autolinklibrary;

public interface AutoLinkOnClickListener {

    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
