/*
 * Receives connection-state codes from DialConfig, plus progress and push events.
 */
package com.lorretra.manridyblelib.BleTool.dial;

public interface DialListener {


    /**
     * The state argument is one of the DialConfig STATE_ constants.
     */
    void onStateChanged(int state);

    void onProgressChanged(float progress);

    void onDialPushChanged(DialPushType type);
}
