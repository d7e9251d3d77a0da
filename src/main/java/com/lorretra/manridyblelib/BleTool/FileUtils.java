/*
 * Holds the app's storage paths as static strings and offers small helpers to create folders and
 * delete files. The paths start as defaults under a Lorretra folder on external storage.
 * initialize replaces them with the context's app-specific external directories, derives the log,
 * OTA, watch and language folders from the documents directory, and then creates those folders.
 * Code that reads the path fields before initialize succeeds gets the defaults.
 */
package com.lorretra.manridyblelib.BleTool;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件常用类
 */

public class FileUtils {
    public static String SEPARATOR = File.separator;
    public static String defaultPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Lorretra" + File.separator;
    public static String Music = defaultPath + "Music" + File.separator;
    public static String AppLogDefaultPath = defaultPath + "AppLog" + File.separator;
    /**
     * Until initialize succeeds, AppLog equals AppLogDefaultPath; afterwards it gains a subfolder
     * named after the current process.
     */
    public static String AppLog = defaultPath + "AppLog" + File.separator;
    public static String ExceptionLog = defaultPath + "ExceptionLog" + File.separator;
    public static String OTA = defaultPath + "OTA" + File.separator;
    public static String Watch = defaultPath + "Watch" + File.separator;
    public static String Language = defaultPath + "Language" + File.separator;
    public static String Pictures = defaultPath + "Pictures" + File.separator;
    public static String DCIM = defaultPath + "DCIM" + SEPARATOR;
    /**
     * Set to true only at the end of a successful initialize and never reset in this class.
     */
    public static boolean isBuilt;

    /**
     * 初始化应用目录并创建文件夹
     *
     * @param mContext 上下文
     */
    public static void initialize(Context mContext){
        // Called before the try, so an exception thrown here is not handled by the catch below.
        String currentProcessName = SystemActUtils.getCurrentProcessName();
        try{
            // Music and Pictures end without a separator, unlike the other paths. If a directory
            // is unavailable, no field is updated, no folder is created and isBuilt stays unset.
            File musicDir = mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            File picturesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File documentsDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File dcimDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            if (musicDir == null || picturesDir == null || documentsDir == null || dcimDir == null) {
                return;
            }
            Music = musicDir.getPath();
            Pictures = picturesDir.getPath();
            defaultPath = documentsDir.getPath() + File.separator;
            DCIM = dcimDir.getPath() + SEPARATOR;
            AppLogDefaultPath = defaultPath + "AppLog" + File.separator;
            // For example, a documents directory of /x/Documents gives AppLog
            // /x/Documents/AppLog/<process name>/.
            AppLog = AppLogDefaultPath + currentProcessName + File.separator;
            ExceptionLog = defaultPath + "ExceptionLog" + File.separator;
            OTA = defaultPath + "OTA" + File.separator;
            Watch = defaultPath + "Watch" + File.separator;
            Language = defaultPath + "Language" + File.separator;
        }catch (Exception E){
            return;
        }
        // The folders are created and isBuilt is set only when the updates above succeeded.
        mkdirs(Music);
        mkdirs(Pictures);
        mkdirs(AppLog);
        mkdirs(ExceptionLog);
        mkdirs(OTA);
        mkdirs(Watch);
        mkdirs(Language);
        isBuilt = true;
    }

    /**
     * Creates the folder and any missing parents; the result of mkdirs and any exception are
     * ignored, so a failure goes unreported.
     */
    public static void mkdirs(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }catch (Exception E){

        }
    }

    /**
     * Returns true only if the named file existed and was deleted; a missing file or an exception
     * gives false.
     */
    public static boolean delete(String path, String fileName) {
        try {
            File file = new File(path, fileName);
            if (file.exists()) {
                return file.delete();
            }
        }catch (Exception E){

        }

        return false;
    }

    public static boolean delete(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                // File.delete removes a directory only when it is empty, otherwise it returns
                // false.
                return file.delete();
            }
        }catch (Exception E){

        }

        return false;
    }
}
