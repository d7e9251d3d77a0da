/*
 * Holds the reply that lists a firmware's built-in dials: the status fields inherited from
 * ResultResponse, plus a list of entries that each carry an image path and a name.
 */
package com.lorretra.net.dataclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Previews of the dials built into a firmware (Dialplate/getLocalDials).
 */
public class DialLocalPreviewResponse extends ResultResponse {
    /**
     * Starts as an empty list, so getData returns a list even when nothing was set; setData still
     * accepts any value, null included.
     */
    private List<DataBean> data = new ArrayList<>();

    /**
     * Hands back the list itself, so adding to it or clearing it changes this reply.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String image_path;
        private String name;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
