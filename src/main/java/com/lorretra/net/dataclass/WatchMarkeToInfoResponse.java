/*
 * Holds the whole dial market reply grouped by sort: a list of sort entries, each with an id, a
 * name, a sort value and a list of dials (ChildBean). At the sort level it has the same shape as
 * DialSortInfoResponse. Each dial here carries an int id, a dialplate_name, bin and image paths,
 * an int size and a checksum, and has no watch type, strap or LCD fields.
 */
package com.lorretra.net.dataclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Whole dial market by sort (Dialplate/getAllDialPlate, deprecated).
 */
public class WatchMarkeToInfoResponse extends ResultResponse {
    /**
     * Starts as an empty list, so getData never yields null unless setData was given null.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String sort;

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

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
        /**
         * Each sort entry gets its own empty list, so getChild can be looped over right away.
         */
        private List<ChildBean> child = new ArrayList<>();

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {
            /**
             * An int, so when it is never set it reads as 0 rather than null.
             */
            private int id;
            private String dialplate_name;
            private String bin_path;
            private String image_path;
            /**
             * Also an int: when it is never set it is 0, and a real size of 0 can't be told apart
             * from a missing one.
             */
            private int size;
            private String checksum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDialplate_name() {
                return dialplate_name;
            }

            public void setDialplate_name(String dialplate_name) {
                this.dialplate_name = dialplate_name;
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

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public String getChecksum() {
                return checksum;
            }

            public void setChecksum(String checksum) {
                this.checksum = checksum;
            }
        }
    }
}
