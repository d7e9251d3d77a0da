/*
 * Resolves absolute paths under the app's internal files and cache directories and its external
 * cache and files directories, all reached through App.instance. The methods that take a name
 * create that subdirectory and any missing parents before returning its path. When the external
 * directory is null, they fall back to internal storage.
 */
package com.lorretra.iband_new.tool

import com.lorretra.iband_new.application.App
import java.io.File

class DirTool {
    companion object {
        val rootFileDirPath: String
            get() = App.instance.filesDir.absolutePath

        val rootCacheDirPath: String
            get() = App.instance.cacheDir.absolutePath

        /**
         * Because the name is appended after a separator, "a/b" yields nested folders; the mkdirs
         * result is ignored, so the path is returned even if creation failed.
         */
        fun getRootFileDirPath(name: String): String {
            val file = File(App.instance.filesDir.absolutePath + File.separator + name)
            if (!file.exists()) file.mkdirs()
            return file.absolutePath
        }

        fun getRootCacheDirPath(name: String): String {
            val file = File(App.instance.cacheDir.absolutePath + File.separator + name)
            if (!file.exists()) file.mkdirs()
            return file.absolutePath
        }

        // Falls back to the internal cache dir when external storage is unavailable
        val externalCacheDirPath: String
            get() {
                // externalCacheDir is null when shared storage is unavailable, which leaves dir
                // null for the fallback below.
                var dir: String? = null
                val cacheDir = App.instance.externalCacheDir
                if (cacheDir != null) dir = cacheDir.absolutePath
                if (dir == null) dir = App.instance.cacheDir.absolutePath
                return dir
            }

        fun getExternalCacheDirPath(name: String): String {
            val externalCacheDir = App.instance.externalCacheDir
            return if (externalCacheDir != null) {
                val file = File(externalCacheDir.absolutePath + File.separator + name)
                if (!file.exists()) file.mkdirs()
                file.absolutePath
            } else {
                val file = File(App.instance.cacheDir.absolutePath + File.separator + name)
                if (!file.exists()) file.mkdirs()
                file.absolutePath
            }
        }

        fun getExternalFileDirPath(name: String): String {
            // Any exception from the storage calls returns an empty string instead of a path.
            return try {
                // The name acts as a type subfolder of the external files root, and the call may
                // return null when storage is missing.
                val files = App.instance.getExternalFilesDir(name)
                if (files != null) {
                    if (!files.exists()) files.mkdirs()
                    files.absolutePath
                } else {
                    val file = File(App.instance.filesDir.absolutePath + File.separator + name)
                    if (!file.exists()) file.mkdirs()
                    file.absolutePath
                }
            } catch (e: Exception) {
                ""
            }
        }
    }
}
