// Stand-in for the auto-link library's text view: setAutoLinkText finds, for each added mode, the
// hashtags (#word), mentions (@word), URLs, phone numbers, e-mail addresses or custom-regex matches in
// the text, colours them with the mode's colour (the link colour if none was set) and reports a tap on one to the
// AutoLinkOnClickListener. Where matches overlap, the mode added first keeps its match.
package autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the text given to setAutoLinkText into tappable spans by running each added mode's pattern
 * in the order the modes were added and skipping any match that overlaps one already taken, so the
 * earlier mode wins. Each span is drawn without underline in its mode's colour, or in the link
 * colour when none was set, and a tap passes the mode and matched text to the listener. Unlike the
 * library, this stub has no hashtag colour or pressed-state colour setter, so hashtags always take
 * the link colour.
 */
public class AutoLinkTextView extends TextView {

    private static final Pattern HASHTAG = Pattern.compile("#[^\\s#]+");
    private static final Pattern MENTION = Pattern.compile("@[^\\s@]+");
    private static final Pattern URL = Pattern.compile("(?:https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final Pattern PHONE = Pattern.compile("(?<![\\d+])(?:\\+\\d{1,3}[ -]?)?\\d{7,12}(?!\\d)");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    private final List<AutoLinkMode> modes = new ArrayList<>();
    private final Map<AutoLinkMode, Integer> colors = new EnumMap<>(AutoLinkMode.class);
    private Pattern customPattern;
    private AutoLinkOnClickListener onClickListener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) {
            if (!modes.contains(mode)) {
                modes.add(mode);
            }
        }
    }

    public void setCustomRegex(String regex) {
        customPattern = regex == null ? null : Pattern.compile(regex);
    }

    public void setMentionModeColor(int color) {
        colors.put(AutoLinkMode.MODE_MENTION, color);
    }

    public void setUrlModeColor(int color) {
        colors.put(AutoLinkMode.MODE_URL, color);
    }

    public void setPhoneModeColor(int color) {
        colors.put(AutoLinkMode.MODE_PHONE, color);
    }

    public void setEmailModeColor(int color) {
        colors.put(AutoLinkMode.MODE_EMAIL, color);
    }

    public void setCustomModeColor(int color) {
        colors.put(AutoLinkMode.MODE_CUSTOM, color);
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        List<int[]> taken = new ArrayList<>();
        for (final AutoLinkMode mode : modes) {
            Pattern pattern = patternOf(mode);
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(spannable);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (start == end || overlaps(taken, start, end)) {
                    continue;
                }
                taken.add(new int[]{start, end});
                final String matchedText = matcher.group();
                final Integer color = colors.get(mode);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onClickListener != null) {
                            onClickListener.onAutoLinkTextClick(mode, matchedText);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color != null ? color : ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable);
    }

    private Pattern patternOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG;
            case MODE_MENTION:
                return MENTION;
            case MODE_URL:
                return URL;
            case MODE_PHONE:
                return PHONE;
            case MODE_EMAIL:
                return EMAIL;
            default:
                return customPattern;
        }
    }

    private static boolean overlaps(List<int[]> taken, int start, int end) {
        for (int[] range : taken) {
            if (start < range[1] && end > range[0]) {
                return true;
            }
        }
        return false;
    }
}
