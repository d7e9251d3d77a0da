package com.lorretra.iband_new.tool;

import android.content.Context;
import android.net.Uri;

/**
 * Uri-to-path resolver bound to a context; the resolving itself is PhotoUtils.formatUri.
 */
public class FileUtils {

    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    public String getFilePathByUri(Uri uri) {
        return PhotoUtils.formatUri(context, uri);
    }
}
