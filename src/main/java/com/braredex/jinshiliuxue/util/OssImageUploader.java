package com.braredex.jinshiliuxue.util;

import android.net.Uri;

import com.braredex.jinshiliuxue.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Stand-in for the image upload to cloud storage: the app's own API (network/) has no upload
 * endpoint and the storage service is not served, so the bytes are written to a file in the app's
 * files dir and that file's URI comes back as the uploaded URL, with progress 1.
 */
public class OssImageUploader {

    public static class UploadResult {
        public float progress;
        public String url;
        public String tag;
    }

    public static Observable<UploadResult> uploadImage(byte[] data) {
        return uploadImage(data, null);
    }

    /**
     * tag 原样放回结果里，调用方用它对应本地图片
     */
    public static Observable<UploadResult> uploadImage(final byte[] data, final String tag) {
        return Observable.fromCallable(new Callable<UploadResult>() {
            @Override
            public UploadResult call() throws Exception {
                File dir = new File(App.instance.getFilesDir(), "uploads");
                dir.mkdirs();
                File file = File.createTempFile("upload", ".jpg", dir);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                UploadResult result = new UploadResult();
                result.progress = 1f;
                result.url = Uri.fromFile(file).toString();
                result.tag = tag;
                return result;
            }
        });
    }
}
