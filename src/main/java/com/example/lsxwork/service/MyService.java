package com.example.lsxwork.service;

import cn.jpush.android.service.JCommonService;

/**
 * 推送消息长连服务
 */
public class MyService extends JCommonService {

}
