// Stand-in for hh TimeSelector's NumericWheelAdapter: the numbers from minValue to maxValue.
package com.hh.timeselector.timeutil.datedialog;

public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /** format is a String.format pattern such as "%02d". */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        int value = minValue + index;
        return format == null ? String.valueOf(value) : String.format(format, value);
    }

    @Override
    public int getMaximumLength() {
        if (getItemsCount() <= 0) return 0;
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }
}
