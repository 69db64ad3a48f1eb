/*
 * Turns an image file into JPEG bytes by letting BitmapFileUtils write a scaled copy to a
 * temporary file in the cache dir, reading that file fully into memory, and deleting it on every
 * path out, including the error path.
 */
package com.braredex.jinshiliuxue.util;

import com.braredex.jinshiliuxue.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtil {

    private static final int IMAGE_MAX_SIZE = 1280;
    private static final int IMAGE_QUALITY = 80;

    /**
     * 把图片按最长边 1280 等比缩小（按 EXIF 转正）后压成 JPEG；读不了图片时返回 null
     */
    public static byte[] compressImage(String path) {
        File dst = null;
        try {
            dst = File.createTempFile("compress", ".jpg", App.instance.getCacheDir());
            BitmapFileUtils.compressImage(null, path, dst.getAbsolutePath(), IMAGE_MAX_SIZE, IMAGE_QUALITY, true);
            // An empty output file means nothing was written and is reported as null, the same as
            // an IOException.
            if (dst.length() == 0) {
                return null;
            }
            byte[] bytes = new byte[(int) dst.length()];
            FileInputStream in = new FileInputStream(dst);
            try {
                int read = 0;
                // A single read may return fewer bytes than asked for, so the loop keeps reading
                // until the array is full.
                while (read < bytes.length) {
                    read += in.read(bytes, read, bytes.length - read);
                }
            } finally {
                in.close();
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (dst != null) {
                dst.delete();
            }
        }
    }
}
