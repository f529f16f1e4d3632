package com.example.lsxwork.bean;

/**
 * 工作地址规则 (oa/clockIn/get): 在 (latitude, longitude) 的 range 米内才能打卡
 */
public class WorkAddress {
    private String name;
    private String address;
    private double longitude;
    private double latitude;
    private int range;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getRange() {
        return range;
    }
}
