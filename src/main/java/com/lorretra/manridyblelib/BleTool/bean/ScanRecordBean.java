/*
 * Holds the service UUIDs and category taken from a scan record. Both getters replace null with a
 * default, an empty ArrayList or Other, so callers never receive null; the list getter returns the
 * stored instance, so adding to it changes this bean.
 */
package com.lorretra.manridyblelib.BleTool.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 *  BLE scan record
 */

public class ScanRecordBean {
    private List<UUID> uuids;//  Service UUIDS
    private ScanAppearance appearance;  // 设备分类

    public List<UUID> getUuids() {
        if (uuids==null) {
            uuids = new ArrayList<>();
        }
        return uuids;
    }

    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }

    public ScanAppearance getAppearance() {
        if (appearance == null) {
            appearance = ScanAppearance.Other;
        }
        return appearance;
    }

    public void setAppearance(ScanAppearance appearance) {
        this.appearance = appearance;
    }
}
