// Stand-in for hh TimeSelector's wheel adapter type: the texts a WheelView shows.
package com.hh.timeselector.timeutil.datedialog;

public interface WheelAdapter {
    int getItemsCount();

    /** The text of the item at index, or null when out of range. */
    String getItem(int index);
}
