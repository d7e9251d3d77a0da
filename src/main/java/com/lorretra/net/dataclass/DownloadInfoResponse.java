package com.lorretra.net.dataclass;

/**
 * A finished download: the local file path.
 */
public class DownloadInfoResponse extends ResultResponse {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
