/*
 * Builds storage paths for the app's image folders, creates and empties them, and asks the Android
 * media scanner to re-index paths after they change. Most path builders join the external storage
 * root with a directory from the application's getDir, which creates that private directory when
 * it is missing. getPureImageUri, clearAppDirs and deleteFileRecursively pass their paths to the
 * scan helpers. Scans run through MediaScannerConnection.scanFile with listeners that do nothing,
 * so callers get no signal when a scan ends.
 */
package com.talvatia.app.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.talvatia.app.GoldApp;

import java.io.File;

public class FileUtils {
    public static final String APP_FOLDER_NAME = "buyue";
    private static final String LOG_TAG = "FileUtils";

    /**
     * Makes the pure folder, scans it, and returns a file Uri for the name inside it; the image
     * file itself is not created here. A null name falls back to a fixed default name.
     */
    public static Uri getPureImageUri(String fileName)
    {
        String name = fileName;
        if(fileName == null)
            name = "www.jpg";
        File pureDir = new File(getAppDirPath("pure"));
        pureDir.mkdirs();
        scanAddedFile(pureDir);
        return Uri.fromFile(new File(getAppDirPath("pure"), name));
    }

    public static String getExternalDirPath(String dirName) {
        // The result ends with a separator so a file name can be appended directly: dirName x
        // gives <storage>/x/.
        return Environment.getExternalStorageDirectory() + File.separator + dirName + File.separator;
    }

    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Matching ignores case, so "PURE" selects the private pure directory and any other string,
     * empty included, selects deal; a null dirName throws NullPointerException. The private path
     * is appended to the storage root with no separator added between them.
     */
    public static String getAppDirPath(String dirName) {
        if (dirName.equalsIgnoreCase("pure")) {
            return getExternalRootPath() + GoldApp.getInstance().getDir("pure", Context.MODE_PRIVATE).getAbsolutePath();
        } else {
            return getExternalRootPath() + GoldApp.getInstance().getDir("deal", Context.MODE_PRIVATE).getAbsolutePath();
        }
    }

    /**
     * Same composition as getAppDirPath but for any name; getSubDirPath and getAbsoluteDirPath
     * build exactly the same string.
     */
    public static String getNamedDirPath(String dirName) {
        return getExternalRootPath() + GoldApp.getInstance().getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * Creates the directory and any missing parents; an existing one is left as it is.
     */
    public static void makeDirs(String dirPath) {
        new File(dirPath).mkdirs();
    }

    /**
     * The name is the current time in milliseconds, so a clock reading of 1234 gives <deal
     * dir>/1234.jpg; two calls in the same millisecond return the same path.
     */
    public static String newDealImagePath() {
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        return getSubDirPath("deal") + File.separator + fileName;
    }

    public static String newImageFileName() {
        return String.valueOf(System.currentTimeMillis()) + ".jpg";
    }

    public static String getSubDirPath(String dirName) {
        return getExternalRootPath() + GoldApp.getInstance().getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static String getAbsoluteDirPath(String dirName) {
        return getExternalRootPath() + GoldApp.getInstance().getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * Logs both path parts at error level, then returns storage root + private pic directory path
     * + /buyue/ + pure or deal, chosen as in getAppDirPath.
     */
    public static String getPicFolderPath(String dirName) {
        String picDirPath = GoldApp.getInstance().getDir("pic", Context.MODE_PRIVATE).getAbsolutePath();
        Log.e("ima", "a" + picDirPath);
        Log.e("ima", "b" + Environment.getExternalStorageDirectory());
        if (dirName.equalsIgnoreCase("pure")) {
            return Environment.getExternalStorageDirectory() + picDirPath + File.separator + APP_FOLDER_NAME + File.separator + "pure";
        } else {
            return Environment.getExternalStorageDirectory() + picDirPath + File.separator + APP_FOLDER_NAME + File.separator + "deal";
        }
    }

    /**
     * Unlike getPicFolderPath, picDirPath only feeds the log lines. The result is
     * <storage>/buyue/pure or <storage>/buyue/deal.
     */
    public static String getBuyueFolderPath(String dirName) {
        String picDirPath = GoldApp.getInstance().getDir("pic", Context.MODE_PRIVATE).getAbsolutePath();
        Log.e("ima", "a" + picDirPath);
        Log.e("ima", "b" + Environment.getExternalStorageDirectory());
        if (dirName.equalsIgnoreCase("pure")) {
            return Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER_NAME + File.separator + "pure";
        } else {
            return Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER_NAME + File.separator + "deal";
        }
    }

    /**
     * Deletes both trees first, then scans both paths so the media store is refreshed for them.
     */
    public static void clearAppDirs() {
        File pureDir = new File(getAppDirPath("pure"));
        File dealDir = new File(getAppDirPath("deal"));
        deleteFileRecursively(pureDir);
        deleteFileRecursively(dealDir);
        scanFileByPath(getAppDirPath("pure"));
        scanFileByPath(getAppDirPath("deal"));
    }

    /**
     * Works depth-first because File.delete removes a directory only when it is empty. Each child
     * path is scanned after its own deletion. An empty directory, or one whose listing returns
     * null, is deleted and scanned at once. A path that does not exist is neither file nor
     * directory and is left alone.
     */
    public static void deleteFileRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                scanFileByPath(file.getAbsolutePath());
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteFileRecursively(files[i]);
                    scanFileByPath(files[i].getAbsolutePath());
                }
                file.delete();
            }
        }
    }

    /**
     * The null MIME type lets the scanner infer the type from the file extension; the scan runs
     * asynchronously.
     */
    public static void scanFileWithContext(String filePath, Context context) {
        MediaScannerConnection.scanFile(context,
                new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                    }
                });
    }

    /**
     * Same as scanFileWithContext but uses the application instance, so no Activity is needed.
     */
    public static void scanFileByPath(String filePath) {
        MediaScannerConnection.scanFile(GoldApp.getInstance(),
                new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                    }
                });
    }

    public static void scanAddedFile(File file) {
        MediaScannerConnection.scanFile(GoldApp.getInstance(), new String[]{
                file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Only paths that getPathFromUri resolves are scanned; for a null result nothing happens.
     */
    public static void scanMediaUri(Uri uri, Context context) {
        String mediaPath = getPathFromUri(uri, context);
        if (mediaPath != null) {
            scanFileByPath(mediaPath);
        }
    }

    /**
     * A null path makes the File constructor throw NullPointerException, which the catch turns
     * into false.
     */
    public static boolean fileExists(String imagePath) {
        boolean exist = false;
        try {
            File file = new File(imagePath);
            exist = file != null && file.exists();
        } catch (Exception e) {
        }

        return exist;
    }

    public static String getPathFromUri(Uri uri, Context context) {
        String imagePath = null;

        if (uri != null) {
            if (uri != null && uri.toString().startsWith("file://")) {
                imagePath = uri.toString().substring("file://".length());
                return imagePath;
            }

            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                        imagePath = cursor.getString(columnIndex);
                    } catch (Exception ex) {
                        // do nothing
                    } finally {
                        closeCursor(cursor);
                    }
                }
            }
            closeCursor(cursor);
        }

        return imagePath;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * A read-only mount is a different state from MEDIA_MOUNTED, so it counts as not mounted here
     * and as unmounted in isSdCardUnmounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isSdCardUnmounted() {
        return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
