/*
 * Helpers for a chat library: dp and pixel conversion against the display density, closing a
 * stream with errors ignored, a shared double-tap guard, and turning timestamps into short Chinese
 * time labels. The two millisecond formatters compare day numbers in the device time zone and fall
 * back to calendar years; getInterval instead buckets the time elapsed since a parsed text time.
 * getMessageeShorthand builds the one-line preview of a chat message from its type code and, for
 * hint messages, from its attribute map.
 */
package com.avoscloud.leanchatlib.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.adapter.MultipleItemAdapter;
import com.avoscloud.leanchatlib.controller.EmotionHelper;
import com.avoscloud.leanchatlib.message.AVIMFindRoommateHouseMessage;
import com.avoscloud.leanchatlib.message.AVIMHintMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.GroupHintBean;
import com.braredex.jinshiliuxue.util.ThirdPartyInfoManager;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.util.ObjectUtils;

import java.io.Closeable;
import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Utils {
  private static long lastClickTime;
  /**
   * Rounds half up by adding 0.5 before the int cast, but returns a float; a null context gives
   * -1, which rounds to (int) -0.5 = 0.
   */
  public static float pxToDpCeilInt(Context ctx, float pxValue) {
    return (int) (Utils.pxToDp(ctx, pxValue) + 0.5f);
  }

  public static float pxToDp(Context ctx, float pxValue) {
    if (ctx == null) {
      return -1;
    } else {
      return pxValue / ctx.getResources().getDisplayMetrics().density;
    }
  }

  public static int dpToPxInt(Context ctx, float dpValue) {
    return (int) (dpToPx(ctx, dpValue) + 0.5f);
  }

  public static float dpToPx(Context ctx, float dpValue) {
    if (ctx == null) {
      return -1;
    } else {
      return dpValue * ctx.getResources().getDisplayMetrics().density;
    }
  }

  /**
   * A null argument throws NullPointerException inside the try, which the empty catch swallows, so
   * null is accepted.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      closeable.close();
    } catch (Exception e) {
    }
  }

  private static boolean fromMe(AVIMTypedMessage msg) {
    // A message with no sender never counts as the current user's.
    return msg.getFrom() != null && msg.getFrom().equals(UserSessionManager.getUserInfo().im_cust_id);
  }

  /**
   * Adds the zone offset before dividing, so days split at local midnight; at +8h, millis
   * 57,600,000 becomes 86,400,000 and gives day 1.
   */
  private static long localDay(long millis) {
    return (millis + TimeZone.getDefault().getOffset(millis)) / 1000 / 60 / 60 / 24;
  }

  private static int yearOf(long millis) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(millis);
    return cal.get(Calendar.YEAR);
  }

  /**
   * A timestamp of 0 gives an empty label; today gives "HH:mm", yesterday gives only "昨天" with no
   * time, and anything older, including a future day, gives a date with the year only when the
   * year differs.
   */
  public static String millisecsToDateStringAtConversationList(long millisecs) {
    String resultStr = "";
    if (millisecs == 0) {
      return resultStr;
    }

    // Day numbers are whole days since the epoch in the device time zone, so "today" and
    // "yesterday" follow local midnight.
    long now = localDay(System.currentTimeMillis());
    long days = localDay(millisecs);

    SimpleDateFormat format = null;
    long diff = now - days;
    if (diff == 0) {
      format = new SimpleDateFormat("HH:mm");
      resultStr = format.format(new Date(millisecs));
    } else if (diff == 1) {
      format = new SimpleDateFormat("HH:mm");
      resultStr = "昨天";
    } else {
      gen_fmt: {
        // The same-year test compares calendar years in the device time zone.
        diff = yearOf(System.currentTimeMillis()) - yearOf(millisecs);
        if (diff != 0) {
          format = new SimpleDateFormat("yyyy-MM-dd");
        } else {
          format = new SimpleDateFormat("MM-dd");
        }
      }
      resultStr = format.format(new Date(millisecs));
    }
    return resultStr;
  }

  /**
   * Same day tests as the conversation-list variant, but every label also carries the time, for
   * example "昨天 16:37" or "07-23 16:37".
   */
  public static String millisecsToDateStringAtChatFragment(long millisecs) {
    String resultStr = "";
    if (millisecs == 0) {
      return resultStr;
    }

    long now = localDay(System.currentTimeMillis());
    long days = localDay(millisecs);

    SimpleDateFormat format = null;
    long diff = now - days;
    if (diff == 0) {
      format = new SimpleDateFormat("HH:mm");
      resultStr = format.format(new Date(millisecs));
    } else if (diff == 1) {
      format = new SimpleDateFormat("HH:mm");
      resultStr = "昨天 " + format.format(new Date(millisecs));
    } else {
      gen_fmt: {
        diff = yearOf(System.currentTimeMillis()) - yearOf(millisecs);
        if (diff != 0) {
          format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
          format = new SimpleDateFormat("MM-dd HH:mm");
        }
      }
      resultStr = format.format(new Date(millisecs));
    }
    return resultStr;
  }

  /**
   * Only an accepted click moves lastClickTime, so with taps 300 ms apart the taps at 0 and 600
   * pass and the one at 300 is rejected; synchronized guards the shared static field.
   */
  public static synchronized boolean isFastClick() {
    long time = System.currentTimeMillis();
    if (time - lastClickTime < 500) {
      return true;
    }
    lastClickTime = time;
    return false;
  }

  /**
   * 间隔时间
   * 
   * @param time 2015-07-23 16:37:10
   */
  public static String getInterval(String time) {

    // 时间格式不正确，直接显示
    if (time.length() != 19) {
      // 19 is the length of "yyyy-MM-dd HH:mm:ss", so any other length is returned unchanged.
      return time;
    }
    try {

      Date date = new Date();
      SimpleDateFormat acft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      SimpleDateFormat format = null;
      // On a parse failure this overload returns null, so the getTime call below throws, the catch
      // logs it and the raw text is returned.
      Date fm_date = acft.parse(time, new ParsePosition(0));
      long now = date.getTime();
      long then = fm_date.getTime();
      // Example: a time at 16:37:10 read at 16:39:40 gives diff 150,000 ms, which passes the
      // seconds test, and 150,000 / 60,000 = 2 yields "2分钟前".
      long diff = now - then;
      // Less than one whole second, or a time in the future, reads as "刚刚".
      if (diff / 1000 <= 0) {
        return "刚刚";
      } else if (diff / 1000 < 60) {
        return (int) ((diff % (1000 * 60)) / 1000) + "秒前";
      } else if (diff / (1000 * 60) < 60) {
        return (int) ((diff % (1000 * 60 * 60)) / (1000 * 60)) + "分钟前";
      } else if (diff / (1000 * 3600) < 24) {
        format = new SimpleDateFormat("HH:mm");
        return format.format(then);
      } else if (diff / (1000 * 3600 * 24) < 2) {
        format = new SimpleDateFormat("HH:mm");
        return "昨天" + format.format(fm_date.getTime());
      } else if (diff / (1000 * 3600 * 24) < 3) {
        format = new SimpleDateFormat("HH:mm");
        return "前天" + format.format(fm_date.getTime());
      } else if (diff / (1000 * 3600 * 24) < 30) {
        format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(then);
      } else if (diff / (1000l * 3600 * 24 * 30) < 12) {
        format = new SimpleDateFormat("MM月dd日");
        return format.format(then);
      } else {
        format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(then);
      }
    } catch (Exception e) {
      LogUtils.v("错误");
    }
    return time;
  }

  /**
   * The atStr prefix survives in the result except for recall and group-creation hints, which
   * clear it; a message that is not typed, or a hint of another kind, gives only the prefix.
   */
  public static CharSequence getMessageeShorthand(Context baseCtx, AVIMMessage message,
      int emotionSize, String atStr, boolean needEmotion) {

    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
    if (atStr != null) {
      stringBuilder.append(atStr);
    }
    CharSequence desc = "";
    if (message instanceof AVIMTypedMessage) {
      AVIMTypedMessage lcimMessage = (AVIMTypedMessage) message;
      switch (lcimMessage.getMessageType()) {
        case -1:
          // Only type -1 is cast to a text message; text from other users first passes through
          // replaceConact before emotion codes are replaced.
          String text = ((AVIMTextMessage) message).getText();
          if (!fromMe(lcimMessage)) {
            // 解析姓名-电话-微信
            text = EmotionHelper.replaceConact(text);
          }
          desc = EmotionHelper.replace(baseCtx, text, emotionSize, needEmotion);
          break;
        case -2:
          stringBuilder.append("[").append(baseCtx.getString(R.string.picture_multi_image))
              .append("]");
          return stringBuilder;
        case -3:
          stringBuilder.append("[").append(baseCtx.getString(R.string.chat_audio)).append("]");
          return stringBuilder;
        case 1:
          stringBuilder.append("[").append(baseCtx.getString(R.string.message)).append("]");
          return stringBuilder;
        case 3:
          AVIMHintMessage hintMessage = (AVIMHintMessage) message;
          Map<String, Object> attrs = hintMessage.getAttrs();
          // A recall hint needs both the "type" key equal to "3" and a "recalledMessage" key; the
          // text names the sender by nickname unless the current user recalled it.
          if (attrs != null && attrs.containsKey("type")
              && attrs.containsKey("recalledMessage")
              && ObjectUtils.equalsSafe(attrs.get("type").toString(), "3")) {
            stringBuilder.clear();
            if (!MultipleItemAdapter.fromMe(hintMessage)) {
              String nick =
                  ThirdPartyInfoManager.getInstance().getUserNickname(hintMessage);
              desc =
                  String.format(baseCtx.getString(R.string.recall_text), nick);
            } else {
              desc = baseCtx.getString(R.string.recall_text1);
            }
          } else if (attrs != null && attrs.containsKey("type")
              && attrs.containsKey("createdGroupMessage")
              && ObjectUtils.equalsSafe(attrs.get("type").toString(), "6")) {
            List<GroupHintBean> list =  (List<GroupHintBean>) attrs.get("createdGroupMessage");
            stringBuilder.clear();
            String nick = "";
            StringBuffer sb = new StringBuffer();
            Type listType = new TypeToken<List<GroupHintBean>>() {}.getType();
            // The list's string form is parsed again with Gson into typed beans, so each entry
            // must expose getCust_id and getUsername.
            List<GroupHintBean> lists = new Gson().fromJson(list.toString(), listType);
            if (lists != null && lists.size() > 0) {

              // The first entry is the inviter; when it is the current user, the "you invite"
              // wording replaces the name.
              if (lists.get(0).getCust_id().equals(UserSessionManager.getUserInfo().im_cust_id)) {
                nick = baseCtx.getString(R.string.you_invite_str) + " ";
              } else {
                nick = lists.get(0).getUsername()
                    + baseCtx.getString(R.string.invite_str) + " ";
              }
              // The remaining entries are joined with commas and null entries are skipped, so
              // inviter A with members B and C gives A's name, the invite word, a space, then
              // "B,C".
              for (int i = 1; i < lists.size(); i++) {
                if (lists.get(i) != null)
                  sb.append(lists.get(i).getUsername() + ",");
              }
              if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
              }
            }
            desc = nick + sb.toString();
          }
          break;
        case 5:
          AVIMFindRoommateHouseMessage findHouseMsg = (AVIMFindRoommateHouseMessage) message;
          // The preview of type 5 is its "title" attribute.
          desc = (String) findHouseMsg.getAttrs().get("title");
          break;
        default:
          desc = baseCtx.getString(R.string.chat_unkonw);
          break;
      }
    }
    stringBuilder.append(desc);
    return stringBuilder;
  }
}
