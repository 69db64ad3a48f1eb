/*
 * Downloads an update package through the system DownloadManager and opens the installer when the
 * download finishes. onCreate registers a completion receiver. onStartCommand enqueues a request
 * only while no download id is held. The receiver ignores downloads with other ids, launches an
 * install intent for its own download and stops the service. onDestroy unregisters the receiver,
 * so the receiver lives exactly as long as the service.
 */
package com.braredex.jinshiliuxue.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

/**
 * 下载新版安装包：交给系统 DownloadManager 下载 "download_url"，完成后打开安装界面并停止服务。
 * 文件名带上 "versionCode"。
 */
public class DownLoadService extends Service {

    private DownloadManager downloadManager;
    /**
     * A value of -1 means nothing has been enqueued yet. The id is never reset, so later start
     * commands to the same service instance do not start a second download.
     */
    private long downloadId = -1;

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The completion broadcast is sent for every download on the device, so downloads with
            // a different id are skipped here.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // DownloadManager returns null when the download did not succeed; in that case no
            // installer opens, but the service still stops.
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed because a Service has no task in which to start an activity;
                // the read-permission flag lets the installer open the file URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 完成广播来自系统下载进程，Android 13 起须声明可接收外部广播
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(completeReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 已在下载时不重复下载
        if (intent != null && downloadId == -1) {
            String url = intent.getStringExtra("download_url");
            // A missing versionCode extra gives 0, which names the file jinshiliuxue_0.apk.
            int versionCode = intent.getIntExtra("versionCode", 0);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle("下载新版本");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the app's external files Downloads folder; for example, versionCode
            // 12 gives jinshiliuxue_12.apk.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "jinshiliuxue_" + versionCode + ".apk");
            downloadId = downloadManager.enqueue(request);
        }
        // With NOT_STICKY, the system does not recreate the service by itself after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // This call pairs with the registration in onCreate, so every created instance unregisters
        // exactly once.
        unregisterReceiver(completeReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only when started.
        return null;
    }
}
