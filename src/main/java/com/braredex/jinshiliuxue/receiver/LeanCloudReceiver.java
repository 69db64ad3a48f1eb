/*
 * Turns push broadcasts with the app's action into user-visible notifications and EventBus events.
 * onReceive parses the JSON payload into a PushResult with Gson and posts a RefreshEvent for a
 * fixed set of msgType values or linktype 9. It then shows a notification whose tap broadcasts the
 * same PushResult to ClickReceiver, and finally posts a MessageBean. Notification work uses
 * AVOSCloud's application context, not the receiver's context. An exception anywhere in onReceive
 * is only printed, so the steps after it are skipped.
 */
package com.braredex.jinshiliuxue.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.avos.avoscloud.AVOSCloud;
import com.google.gson.Gson;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.RefreshEvent;
import com.braredex.jinshiliuxue.data.MessageBean;
import com.braredex.jinshiliuxue.data.PushResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收推送通知的 Receiver
 */
public class LeanCloudReceiver extends BroadcastReceiver {
    /**
     * Static counter, seeded from the clock so ids from a recreated process do not replace
     * older notifications still shown.
     */
    private static int notificationId = (int) System.currentTimeMillis();

    /**
     * Builds and posts one notification showing content as both text and ticker, titled with the
     * app name.
     */
    public void showNotification(String content, PushResult pushdata) {
        // Each push gets a new id, used as the request code so every notification keeps its own
        // PendingIntent and pushdata.
        notificationId++;
        // FLAG_UPDATE_CURRENT only replaces extras of a PendingIntent with the same request code,
        // and the request code is new for every push.
        PendingIntent pi = PendingIntent.getBroadcast(AVOSCloud.applicationContext, notificationId, ClickReceiver.newIntent(AVOSCloud.applicationContext, pushdata), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder mBuilder;

        // From Android O a channel is required; re-creating the existing "default" channel on each
        // push does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default", "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manager.createNotificationChannel(channel);
            mBuilder = new Notification.Builder(AVOSCloud.applicationContext,"default");
        } else {
            mBuilder = new Notification.Builder(AVOSCloud.applicationContext);
        }

        // On Android O and later, the channel's settings take the place of the sound, vibration
        // and light defaults set here.
        mBuilder.setSmallIcon(R.drawable.icon_white)
                .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                .setContentText(content)
                .setTicker(content)
                .setDefaults(Notification.DEFAULT_ALL);

        mBuilder.setContentIntent(pi);
        // The notification is dismissed once tapped, after its PendingIntent fires.
        mBuilder.setAutoCancel(true);
        // Incremented at the start of this method. Each push gets a new id and stacks
        // rather than replacing the last one.
        manager.notify(notificationId, mBuilder.build());

    }

    /**
     * Other actions are ignored, and the payload is read from the "com.avos.avoscloud.Data" extra
     * as a JSON string.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //获取消息内容
            if (intent.getAction().equals("com.jinshiliuxue.action")) {
                String msg = intent.getExtras().getString("com.avos.avoscloud.Data");

                PushResult pushResult = new Gson().fromJson(msg, PushResult.class);

                // 以下消息类型需要发送刷新事件
                if (pushResult.msgType == 3 || pushResult.msgType == 4 || pushResult.msgType == 7
                        || pushResult.msgType == 10 || pushResult.msgType == 11 || pushResult.msgType == 12
                        || pushResult.msgType == 43 || pushResult.msgType == 45|| pushResult.msgType == 17
                        || pushResult.msgType==20 || pushResult.msgType==23 || pushResult.linktype ==9) {
                    // Posted before the notification is built, so subscribers refresh even if
                    // showing it fails.
                    EventBus.getDefault().post(new RefreshEvent());
                }

                // 显示通知
                showNotification(pushResult.aps.alert, pushResult);

                // 发送消息事件
                EventBus.getDefault().post(new MessageBean());
            }
        } catch (Exception e) {
            // Errors are only logged; the broadcast finishes normally either way.
            e.printStackTrace();
        }
    }
}
