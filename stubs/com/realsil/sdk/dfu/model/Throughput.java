// Stand-in for the Realtek SDK's Throughput (vendor AAR, not served); plain stand-in: bytes moved and time taken.
package com.realsil.sdk.dfu.model;

/** Bytes transferred and the time it took, passed with process state changes. */
public class Throughput {
    final long bytes;
    final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}
