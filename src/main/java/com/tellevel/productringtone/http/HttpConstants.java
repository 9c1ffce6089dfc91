package com.tellevel.productringtone.http;

/**
 * 网络常量
 */
class HttpConstants {

    //  默认超时时间
    public static final int DEFAULT_TIMEOUT = 60;

    //  服务器地址, 设置 server_url 未填写时使用
    public static final String BASE_URL = "http://127.0.0.1:8090/";

}
