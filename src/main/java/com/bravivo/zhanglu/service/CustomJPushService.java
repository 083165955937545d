package com.bravivo.zhanglu.service;

import cn.jpush.android.service.JCommonService;

/**
 * 文 件 名: CustomJPushService
 * 描  述: 极光推送本地集成服务
 */
public class CustomJPushService extends JCommonService {

}
