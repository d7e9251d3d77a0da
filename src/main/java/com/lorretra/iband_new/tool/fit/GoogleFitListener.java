package com.lorretra.iband_new.tool.fit;

/**
 * Receives loginSuccess through result and loginError through error from LorretraGoogleFit.
 */
public interface GoogleFitListener {
    void result(int code);
    void error(int code);
}
