// Stand-in for the Realtek SDK's RtkConfigure (vendor AAR, not served); plain stand-in: logging settings only.
package com.realsil.sdk.core;

/** Logging settings handed to RtkCore.initialize. */
public class RtkConfigure {
    final boolean debugEnabled;
    final boolean printLog;
    final String logTag;

    private RtkConfigure(Builder builder) {
        debugEnabled = builder.debugEnabled;
        printLog = builder.printLog;
        logTag = builder.logTag;
    }

    public static class Builder {
        private boolean debugEnabled = false;
        private boolean printLog = false;
        private String logTag = "Realsil";

        public Builder debugEnabled(boolean enabled) {
            debugEnabled = enabled;
            return this;
        }

        public Builder printLog(boolean print) {
            printLog = print;
            return this;
        }

        public Builder logTag(String tag) {
            logTag = tag;
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(this);
        }
    }
}
