/*
 * Reports whether external storage is mounted, its path, and its free space, counting free bytes
 * with StatFs and keeping four blocks in reserve. The private constructor throws, so the class is
 * used only through its static methods.
 */
package com.talvatia.app.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtils {

    private SDCardUtils(){
		/* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断SDCard是否存在
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡路径
     */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取SDCard的剩余空间
     */
    public static long getSdCardAvailableSize() {
        long availableSize = 0;

        if (isSdCardMounted()) {
            StatFs statFs = new StatFs(getSdCardPath());

            // 保留4个块
            long availableBlocks = statFs.getAvailableBlocks() - 4;

            // getBlockSize returns int, and multiplying it by the long count gives a long:
            // 4096-byte blocks with 10 available give 4096 × 6 = 24576 bytes. With fewer than four
            // free blocks the result is negative.
            availableSize = statFs.getBlockSize() * availableBlocks;
        }

        return availableSize;
    }

    /**
     * 获取指定路径所在空间的剩余可用容量字节数
     *
     * @return 容量字节
     */
    public static long getAvailableSizeForPath(String filePath) {
        // getSdCardPath ends with a separator, so the storage root written without its trailing
        // separator does not match and is measured on the data partition, like any other path
        // outside it. A null filePath throws NullPointerException.
        String realPath = filePath;

        if (realPath.startsWith(getSdCardPath())) {
            realPath = getSdCardPath();
        } else {
            realPath = Environment.getDataDirectory().getAbsolutePath();
        }

        StatFs statFs = new StatFs(realPath);
        long availableBlocks = statFs.getAvailableBlocks() - 4;
        return statFs.getBlockSize() * availableBlocks;
    }

    /**
     * 获取运行APP机器的根系统路径
     */
    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

}
