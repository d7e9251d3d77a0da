/*
 * Callback that receives the index of a tapped list row.
 */
package com.lorretra.iband_new.adapter;

public interface OnItemClickListener {
    void onItemClick(int i);
}
