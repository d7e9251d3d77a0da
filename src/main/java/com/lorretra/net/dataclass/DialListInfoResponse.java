/*
 * Dial list reply that extends ResultResponse with a data list of dial entries. Each entry is a
 * mutable bean of strings plus one boolean, filled by Gson and read or replaced through plain
 * accessors.
 */
package com.lorretra.net.dataclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Dial list of one sort (Dialplate/get, getAllDials). Also parsed by Gson through Retrofit, so the
 * field names are the JSON keys.
 */
public class DialListInfoResponse extends ResultResponse {
    /**
     * Starts empty, so a reply without data reads as an empty list; setData can still replace it
     * with null, so code that iterates it should expect that.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries can be created without an outer DialListInfoResponse instance.
     */
    public static class DataBean {
        /**
         * The id is text even when it looks numeric, so compare it with equals, not ==.
         */
        private String id;
        private String name;
        private String library;
        /**
         * Stays false when the reply leaves out allow, because it is a primitive.
         */
        private boolean allow;
        private String bin_path;
        private String image_path;
        private String watch_type;
        private String watch_strap;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLibrary() {
            return library;
        }

        public void setLibrary(String library) {
            this.library = library;
        }

        public boolean isAllow() {
            return allow;
        }

        public void setAllow(boolean allow) {
            this.allow = allow;
        }

        public String getBin_path() {
            return bin_path;
        }

        public void setBin_path(String bin_path) {
            this.bin_path = bin_path;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getWatch_type() {
            return watch_type;
        }

        public void setWatch_type(String watch_type) {
            this.watch_type = watch_type;
        }

        public String getWatch_strap() {
            return watch_strap;
        }

        public void setWatch_strap(String watch_strap) {
            this.watch_strap = watch_strap;
        }
    }
}
