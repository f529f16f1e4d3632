/*
 * Number wheel fixed to the values 0 through 9 by the bounds passed to NumericWheelAdapter.
 */
package com.example.lsxwork.ui.adapter;

import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;

//数字滚轮适配器, 显示 0 到 9
public class LxsNumericWheelAdapter extends NumericWheelAdapter {
    public LxsNumericWheelAdapter() {
        super(0, 9);
    }
}
