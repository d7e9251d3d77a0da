package com.lorretra.net.dataclass;

/**
 * Preview picture of a dial on a device (Devicelist/getThumbnail); image_path is a full URL or "".
 */
public class DialThumbnailResponse extends ResultResponse {
    private String image_path;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
