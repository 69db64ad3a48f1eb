/*
 * Starts DownLoadService with the download URL and version code as extras; any exception from
 * building the intent or starting the service is printed and swallowed.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.content.Intent;

import com.braredex.jinshiliuxue.service.DownLoadService;

/**
 * Description: [文件下载触发器]
 **/
public class DownloadStarter {

    /**
     * 启动下载
     */
    public static void startDownload(Context context, String url, int versionCode) {
        try{
            Intent intent = new Intent(context, DownLoadService.class);
            intent.putExtra("download_url",url);
            intent.putExtra("versionCode",versionCode);
            context.startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
