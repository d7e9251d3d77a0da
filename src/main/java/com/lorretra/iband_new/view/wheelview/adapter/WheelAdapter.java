/*
 * Read-only indexed access to wheel items, plus reverse lookup by value.
 */
package com.lorretra.iband_new.view.wheelview.adapter;

public interface WheelAdapter<T> {
  T getItem(int index);

  int getItemsCount();

  int indexOf(T o);
}
