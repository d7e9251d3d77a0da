/*
 * Supplies the text a picker wheel shows for one item.
 */
package com.lorretra.iband_new.view.wheelview.interfaces;

public interface IPickerViewItem {
  String getPickerViewText();
}
