/*
 * Holds a list of package-name strings; the getter creates an empty list when none is set, so it
 * never returns null.
 */
package com.lorretra.manridyblelib.Bean;

import java.util.ArrayList;

public class OtherPackNameBean {
    private ArrayList<String> packNames;

    public ArrayList<String> getPackNames() {
        if (packNames == null) {
            packNames = new ArrayList<>();
        }
        return packNames;
    }

    public void setPackNames(ArrayList<String> packNames) {
        this.packNames = packNames;
    }
}
