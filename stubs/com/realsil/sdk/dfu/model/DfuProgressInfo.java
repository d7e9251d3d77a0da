// Stand-in for the Realtek SDK's DfuProgressInfo (vendor AAR, not served); plain stand-in: transfer progress.
package com.realsil.sdk.dfu.model;

/** Progress of the image transfer, 0 to 100 percent. */
public class DfuProgressInfo {
    private final int progress;

    public DfuProgressInfo(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
