package com.example.lsxwork.bean

/** 两个时间之间的整天数和不足一天的小时数 */
class HourDay(val day: Int, val hour: Int)
