package com.example.lsxwork.bean;

/**
 * 两个时间之间的间隔: 整天数和不足一天的小时数
 */
public class HourDay {
    private final int day;
    private final int hour;

    public HourDay(int day, int hour) {
        this.day = day;
        this.hour = hour;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }
}
