package com.tellevel.productringtone.http;

/**
 * 网络常量
 */
class HttpConstants {

    //  默认超时时间
    public static final int DEFAULT_TIMEOUT = 60;

}
