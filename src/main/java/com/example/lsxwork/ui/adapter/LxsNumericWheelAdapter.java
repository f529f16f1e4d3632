package com.example.lsxwork.ui.adapter;

import com.hh.timeselector.timeutil.datedialog.WheelAdapter;

//数字滚轮适配器, 显示 0 到 9
public class LxsNumericWheelAdapter implements WheelAdapter {
    @Override
    public int getItemsCount() {
        return 10;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < 10 ? Integer.toString(index) : null;
    }

    @Override
    public int getMaximumLength() {
        return 1;
    }
}
