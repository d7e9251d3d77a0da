/*
 * Holds the dial market reply as a two-level tree: a list of sort entries (DataBean), each with an
 * id, a name, a sort value and its own list of dials (ChildBean). Each dial carries its id, name,
 * bin and image paths, and its watch type, strap and LCD type, all as strings. The status fields
 * come from ResultResponse.
 */
package com.lorretra.net.dataclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Dial market sorts (Dialplate/getDialPlate), each with its first dials (child).
 */
public class DialSortInfoResponse extends ResultResponse {
    /**
     * Empty by default, so callers can loop over it without a null check unless setData was given
     * null.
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
        /**
         * Kept as text: ordering sorts by it as text puts "10" before "9", so numeric ordering has
         * to parse it first.
         */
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
         * Declared after the accessors but set up the same way as data: each sort entry starts
         * with its own empty list.
         */
        private List<ChildBean> child = new ArrayList<>();

        /**
         * Returns the live list, not a copy.
         */
        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {
            /**
             * A String here, while the ChildBean of WatchMarkeToInfoResponse holds an int id, so
             * ids from the two replies are not the same type.
             */
            private String id;
            private String name;
            private String bin_path;
            private String image_path;
            private String watch_type;
            private String watch_strap;
            private String lcd_type;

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

            public String getLcd_type() {
                return lcd_type;
            }

            public void setLcd_type(String lcd_type) {
                this.lcd_type = lcd_type;
            }
        }
    }
}
