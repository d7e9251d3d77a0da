// Stand-in for uCrop's BitmapCropCallback (com.yalantis:ucrop fork; the served 2.2.0 does not fit): crop outcome.
package com.yalantis.ucrop.callback;

import android.net.Uri;

/** Told on the main thread once a crop has been written, or why it could not be. */
public interface BitmapCropCallback {

    /**
     * @param resultUri   where the cropped image was written
     * @param offsetX     left edge of the crop in the loaded bitmap, in bitmap pixels
     * @param offsetY     top edge of the crop in the loaded bitmap, in bitmap pixels
     * @param imageWidth  width of the written image
     * @param imageHeight height of the written image
     */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
