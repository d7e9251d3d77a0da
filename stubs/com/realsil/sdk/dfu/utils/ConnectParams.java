// Stand-in for the Realtek SDK's ConnectParams (vendor AAR, not served); plain stand-in: whom to connect to.
package com.realsil.sdk.dfu.utils;

/** Device address and how often a failed connection is retried. */
public class ConnectParams {
    private final String address;
    private final int reconnectTimes;

    private ConnectParams(Builder builder) {
        address = builder.address;
        reconnectTimes = builder.reconnectTimes;
    }

    public String getAddress() {
        return address;
    }

    public static class Builder {
        private String address;
        private int reconnectTimes = 0;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder reconnectTimes(int times) {
            this.reconnectTimes = times;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}
