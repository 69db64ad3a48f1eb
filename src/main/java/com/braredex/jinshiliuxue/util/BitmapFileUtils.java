/*
 * Decodes, resizes, rotates and writes bitmaps as JPEG files. compressImage ties the pieces
 * together: decodeFile loads the source at full size, calcFitSize caps the longer side, EXIF
 * orientation can add a rotation, and saveBitmap writes the result after creating parent folders.
 * saveBitmap can also ask the media scanner to index the new file when given a Context.
 * compressImage passes null, so its output is not scanned.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {
    /**
     * Stretches to exactly width by height with separate x and y factors, so the aspect ratio is
     * kept only when the requested size is proportional. For example, 400x300 to 200x150 scales
     * both axes by 0.5. A null input returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaledBitmap = null;
        if (bitmap != null) {
            int widthOrg = bitmap.getWidth();
            int heightOrg = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float widthScale = (float) width / widthOrg;
            float heightScale = (float) height / heightOrg;
            matrix.postScale(widthScale, heightScale);
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, widthOrg,
                    heightOrg, matrix, true);
        }
        return scaledBitmap;
    }

    public static Bitmap loadBitmap(String imgpath) {
        return decodeFile(imgpath, null);
    }


    /**
     * Create a bitmap from file.
     * <p/>
     * Note that the memory of the output Bitmap should be recycled if has not
     * use.
     *
     * @param fileName The path for file.
     * @return Bitmap The bitmap instance.
     */
    public static Bitmap decodeFile(final String fileName, final BitmapFactory.Options opts) {
        // Returns null when the file is missing, decoding runs out of memory, or decodeStream
        // cannot read the data as an image. The finally block closes the stream on every path.
        Bitmap bmp = null;
        FileInputStream is = null;
        try {
            File file = new File(fileName);
            is = new FileInputStream(file);
            bmp = BitmapFactory.decodeStream(is, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                // 关闭失败时忽略
            }
        }
        return bmp;
    }

    private static void scanMediaFile(Context context, String path) {
        // Broadcasts a media-scanner request for the file's Uri so gallery apps can list it.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    public static void saveBitmap(Context context, String path, Bitmap bmp, int quality) throws IOException {

        Bitmap output = bmp;
        if (output != null) {
            // The parent folder is the text before the last separator, so path must contain one:
            // without it lastIndexOf returns -1 and substring throws.
            File pFile = new File(path.substring(0, path.lastIndexOf(File.separator)));
            if (!pFile.exists()) {
                pFile.mkdirs();
            }

            BufferedOutputStream baos = new BufferedOutputStream(
                    new FileOutputStream(path));

            // Always writes JPEG, whatever extension path has, with quality 0 to 100 as
            // Bitmap.compress defines it. A null bmp writes nothing and throws nothing.
            output.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            baos.flush();
            baos.close();

            if (context != null) {
                scanMediaFile(context, path);
            }

        }
    }

    public static void compressImage(Context context, String fileName, String dstPath, int imageMaxSize, int imageQuality, boolean rotateByExif) throws IOException {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // inSampleSize 1 decodes at full resolution, so the later scaling works from the original
        // pixels. If decoding fails, the method returns without writing dstPath.
        opt.inSampleSize = 1;
        Bitmap fileBitmap = decodeFile(fileName, opt);
        if (fileBitmap == null) {
            return;
        }
        int[] widthHeight = {fileBitmap.getWidth(), fileBitmap.getHeight()};
        // Fits the longer side within imageMaxSize, keeping the ratio: 2000x1500 with 1000 gives
        // 1000x750.
        int[] fitWidthHeight = calcFitSize(widthHeight, imageMaxSize);
        Bitmap outputBmp = null;
        if (rotateByExif) {
            ExifInterface exif;
            try {
                exif = new ExifInterface(fileName);
            } catch (IOException e) {
                e.printStackTrace();
                exif = null;
            }

            int degree = 0;
            if (exif != null) {
                // 读取图片中相机方向信息
                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                // Only the three pure rotation tags map to angles. Flips, transposes and undefined
                // orientations leave degree at 0, so the image is only scaled.
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }
            if (degree != 0) {
                Matrix m = new Matrix();
                m.postRotate(degree);
                // The factors come from the unrotated size. Because calcFitSize keeps the ratio,
                // both factors are equal and still fit after rotation: 2000x1500 rotated 90
                // becomes 1500x2000, then scaling by 0.5 gives 750x1000.
                m.postScale(((float) fitWidthHeight[0]) / widthHeight[0],
                        ((float) fitWidthHeight[1]) / widthHeight[1]);
                outputBmp = Bitmap
                        .createBitmap(fileBitmap, 0, 0, widthHeight[0],
                                widthHeight[1], m, true);
            } else {
                outputBmp = scaleBitmap(fileBitmap, fitWidthHeight[0],
                        fitWidthHeight[1]);
            }
        } else {
            outputBmp = scaleBitmap(fileBitmap, fitWidthHeight[0],
                    fitWidthHeight[1]);
        }

        // Passing a null context means the compressed copy is not sent to the media scanner.
        saveBitmap(null, dstPath, outputBmp, imageQuality);
    }


    /**
     * 按最大边长等比缩放宽高，未超出时返回原数组
     *
     * @param widthHeightOriginal 原始宽高
     * @param imageMaxSize        最大边长
     * @return 缩放后的宽高
     */
    public static int[] calcFitSize(int[] widthHeightOriginal, int imageMaxSize) {
        // When both sides already fit, the very same array is returned, not a copy.
        int width = widthHeightOriginal[0];
        int height = widthHeightOriginal[1];
        int resultWidth, resultHeight;
        if (width <= imageMaxSize && height <= imageMaxSize) {
            return widthHeightOriginal;
        } else {
            double div;
            // Scales the longer side to exactly imageMaxSize and the other side by the same
            // factor, truncating: 2000x1001 with 1000 gives 1000x500. A square image takes the
            // else branch and gets the same result.
            if (width > height) {
                div = imageMaxSize / (double) width;
                resultWidth = (int) (width * div);
                resultHeight = (int) (height * div);
            } else {
                div = imageMaxSize / (double) height;
                resultWidth = (int) (width * div);
                resultHeight = (int) (height * div);
            }
        }
        return new int[]{resultWidth, resultHeight};
    }
}
