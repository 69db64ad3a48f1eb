/*
 * Stores string values as files in a cache directory, one file per key, and deletes the least
 * recently used files when a file count or byte limit would be passed. open() hands out one
 * DataCache per directory and process, and each one wraps a DiskCacheStore. That store tracks
 * total bytes, file count and a last-use time per file, seeded by scanning the directory when it
 * is built. putAsString writes the file and then asks the store to make room, while getAsString
 * marks the file as used before reading it. Values may carry an expiry header that ExpirableValue
 * parses, and expired entries are removed when read.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Disk cache for string values, one instance per directory and process.
 * <p/>
 * {@link #putAsString(String, String)}
 * <p/>
 * {@link #getAsString(String)}
 */

public class DataCache {


    /**
     * Keyed by the directory's absolute path plus "_" and the process id, so two processes sharing
     * one directory each build their own instance with their own totals.
     */
    private static Map<String, DataCache> instances = new HashMap<>();

    private DiskCacheStore store;

    /**
     * Creates the directory when missing and throws RuntimeException if that fails, because the
     * store's scan and every later file write rely on the directory being there.
     */
    private DataCache(File cacheDir, long max_zise, int max_count) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        this.store = new DiskCacheStore(cacheDir, max_zise, max_count);
    }


    public static DataCache getCache(Context ctx) {
        return getCache(ctx, "ACache");
    }

    public static DataCache getCache(Context ctx, String cacheName) {
        File file = new File(ctx.getCacheDir(), cacheName);
        // Uses a subdirectory of the app's cache directory, with a limit of 50,000,000 bytes and a
        // file count limit of Integer.MAX_VALUE.
        return open(file, 50000000L, Integer.MAX_VALUE);
    }

    /**
     *
     * @param file dir to the disk.
     * @param max_zise max bytes of the disk size; when all files added together exceed the value,
     *                 the least recently used files are deleted.
     * @param max_count max count of the files under "file" dir.
     */
    public static DataCache open(File file, long max_zise, int max_count) {
        // A later call for the same directory in the same process returns the existing instance,
        // and the size and count passed then are ignored.
        DataCache manager = instances.get(file.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new DataCache(file, max_zise, max_count);
            instances.put(file.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    private static String getProcessSuffix() {
        int pid = android.os.Process.myPid();
        return "_" + pid;
    }

    public String getAsString(String key) {
        // touchFile marks the key's file as just used before the existence check, so a read counts
        // as a use for eviction order.
        File file = this.store.touchFile(key);
        if (!file.exists())
            return null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String readString = "";
            String currentLine;
            // Lines are joined without their line breaks, so a value written with newlines reads
            // back as one line.
            while ((currentLine = bufferedReader.readLine()) != null) {
                readString += currentLine;
            }
            // An expired value is deleted through remove so the store's totals shrink, and the
            // caller gets null, the same as for a missing key.
            if (ExpirableValue.isExpired(readString)) {
                remove(key);
                return null;
            } else {
                // A value with no valid header comes back unchanged; with a header, everything up
                // to and including the first space is cut off.
                return ExpirableValue.stripHeader(readString);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void putAsString(String key, String value) {
        File file = this.store.fileFor(key);
        // Removing first takes the old file's bytes and count out of the totals, so reserveSpace
        // can add the new file without counting it twice.
        this.store.remove(key);
        BufferedWriter bos = null;
        try {
            bos = new BufferedWriter(new FileWriter(file), 1024);
            bos.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs in finally, so the file is counted and space is reserved even when the write
            // threw; this may evict older files to stay within the limits.
            this.store.reserveSpace(file);
        }
    }

    public boolean remove(String key) {
        return this.store.remove(key);
    }

    /**
     * Values may carry a header "saveTime-seconds " (13-digit save time, '-', lifetime in seconds, ' ').
     */
    private static class ExpirableValue {

        private static boolean isExpired(String value) {
            return isExpired(value.getBytes());
        }

        private static String stripHeader(String value) {
            return (value != null && hasTimeHeader(value.getBytes()) ? value.substring(value.indexOf(' ') + 1, value.length()) : value);
        }

        private static boolean hasTimeHeader(byte[] timeAndValue) {
            // A header needs more than 15 bytes, a '-' at index 13 after the 13-character save
            // time, and the first space after index 14, so at least one lifetime digit.
            return timeAndValue != null && timeAndValue.length > 15 && timeAndValue[13] == '-' && indexOfChar(timeAndValue, ' ') > 14;
        }

        private static boolean isExpired(byte[] timeAndValue) {
            String[] times = splitHeader(timeAndValue);
            // A value without a header never expires.
            if (null == times || times.length != 2) return false;
            String saveTime = times[0];
            String lifetime = times[1];
            while (saveTime.startsWith("0")) saveTime = saveTime.substring(1, saveTime.length());
            long normalSavedTime = Long.valueOf(saveTime), normalLifetime = Long.valueOf(lifetime);
            // With header "0000000001000-60 ", the save time parses to 1000 ms and the lifetime to
            // 60 s, so the value counts as expired once the clock passes 61000 ms.
            return System.currentTimeMillis() > normalSavedTime + normalLifetime * 1000L;
        }

        private static String[] splitHeader(byte[] timeAndValue) {
            if (hasTimeHeader(timeAndValue)) {
                String timeStamp = new String(copyRange(timeAndValue, 0, 13));
                // The lifetime text runs from index 14 up to, but not including, the first space.
                String saveTime = new String(copyRange(timeAndValue, 14, indexOfChar(timeAndValue, ' ')));
                return new String[]{timeStamp, saveTime};
            }
            return null;
        }

        private static byte[] copyRange(byte[] bytes, int from, int to) {
            int diff = to - from;
            if (diff < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[diff];
            // Copies at most what remains after from; a range reaching past the array end leaves
            // the tail of the copy as zero bytes.
            System.arraycopy(bytes, from, copy, 0,
                    Math.min(bytes.length - from, diff));
            return copy;
        }

        private static int indexOfChar(byte[] bytes, char c) {
            for (int i = 0; i < bytes.length; i++) {
                // Compares each byte with the char, so it matches single-byte characters such as
                // '-' and ' '.
                if (bytes[i] == c) return i;
            }
            return -1;
        }

    }


    /**
     * Holds the limits, the running byte and file totals in atomic counters, and a per-file
     * last-use time that decides which file is evicted.
     */
    public class DiskCacheStore {
        protected File cacheDir;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        private final long sizeLimit;
        private final int countLimit;
        /**
         * A synchronized wrapper; iterating over it must hold its lock, as evictOldest does.
         */
        private final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap<File, Long>());

        private DiskCacheStore(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            this.totalSize = new AtomicLong();
            this.fileCount=new AtomicInteger();
            scanExistingFiles();
        }

        private File touchFile(String key) {
            File file = this.fileFor(key);
            Long currentTimeStamp=System.currentTimeMillis();
            file.setLastModified(currentTimeStamp);//touch就是更新文件的最后访问时间
            // evictOldest compares this map entry, not the file's own time.
            this.fileTimestamps.put(file,currentTimeStamp);
            return file;
        }

        private void scanExistingFiles() {
            // Runs in the constructor, before any put or remove, so the totals match the directory.
            File[] files = this.cacheDir.listFiles();
            if (null != files) {
                int totalSize = 0, count = 0;
                for (File file : files) {
                    totalSize += fileSize(file);
                    count++;
                    // Existing files enter the map with their modification times, so after a
                    // restart the file written or touched longest ago is evicted first.
                    this.fileTimestamps.put(file, file.lastModified());
                }
                this.totalSize.set(totalSize);
                this.fileCount.set(count);
            }
        }



        /**
         *
         * @param newFile  要添加的新文件
         */
        private void reserveSpace(File newFile) {
            // 首先保证文件个数不超过给定值
            int curFileCount = this.fileCount.get();
            // Example with countLimit 3 and 3 files counted: 3+1 > 3 evicts the oldest file and
            // lowers the count to 2, then 2+1 fits and the loop ends.
            while ((curFileCount + 1) > this.countLimit) {
                long freedSize = this.evictOldest();
                this.totalSize.addAndGet(-freedSize); //文件就要被删除了，所以重新计算
                curFileCount = this.fileCount.addAndGet(-1);
            }
            this.fileCount.addAndGet(1);

            //再保证总量不超过限额
            long newFileSize = fileSize(newFile);
            long curTotalSize = this.totalSize.get();
            // Same pattern for bytes: evict until the new file's size fits under sizeLimit, then
            // add it to the total.
            while ((curTotalSize + newFileSize) > this.sizeLimit) {
                long freedSize = this.evictOldest();
                curTotalSize = this.totalSize.addAndGet(-freedSize);
            }
            this.totalSize.addAndGet(newFileSize);
            Long currentTimeStamp=System.currentTimeMillis();
            newFile.setLastModified(currentTimeStamp);//touch就是更新文件的最后访问时间
            // Recording the new file only at the end keeps it out of the eviction scans above.
            this.fileTimestamps.put(newFile,currentTimeStamp);
        }

        /**
         * 删除最久未访问的文件，返回其大小
         */
        private long evictOldest() {
            // Returns 0 bytes when no file is tracked.
            if (this.fileTimestamps.isEmpty()) return 0;
            long oldestFileValue = 0;
            Set<Map.Entry<File, Long>> flushedEntries = this.fileTimestamps.entrySet();
            File oldestFile = null;
            // Linear scan for the smallest timestamp; on a tie the first entry met is kept.
            synchronized (this.fileTimestamps) {
                long oldestTime = 0;
                for (Map.Entry<File, Long> entry : flushedEntries) {
                    if (null == oldestFile) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long currentFileTime = entry.getValue();
                        if (currentFileTime < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = currentFileTime;
                        }
                    }
                }
            }

            // Size is read before deleting because a missing file reports length 0; callers
            // subtract the returned size from the totals themselves.
            oldestFileValue = fileSize(oldestFile);
            // The entry is dropped whenever the file is gone, whether or not this delete
            // succeeded, so a missing file is not picked again.
            if (oldestFile.delete() || !oldestFile.exists()) this.fileTimestamps.remove(oldestFile);
            return oldestFileValue;

        }

        private long fileSize(File file) {
            return file.length();
        }

        private File fileFor(String key) {
            // The file name is the decimal hashCode of the key, so keys with equal hash codes
            // share one file.
            String fileName = "" + key.hashCode();
            return new File(this.cacheDir, fileName);
        }

        private boolean remove(String key) {
            File file = this.fileFor(key);
            long size = fileSize(file);
            // Totals change only when this call actually deleted a file, so removing an absent key
            // leaves them as they are.
            boolean deleted = file.delete();
            if (deleted) {
                this.totalSize.addAndGet(-size);
                this.fileCount.addAndGet(-1);
            }
            if (deleted || !file.exists()) this.fileTimestamps.remove(file);
            return deleted;
        }
    }
}
