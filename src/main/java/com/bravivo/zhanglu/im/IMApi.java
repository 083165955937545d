/*
 * Exposes the IM base address, reusing Api.API_IM rather than keeping a separate value.
 */
package com.bravivo.zhanglu.im;

import com.bravivo.zhanglu.network.Api;

/**
 * 即时通讯（群组、联系人）接口地址
 */
public class IMApi {
    public static final String URL = Api.API_IM;
}
