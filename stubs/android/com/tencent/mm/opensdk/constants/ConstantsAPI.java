/*
 * Stand-in for the WeChat open SDK's ConstantsAPI: the command types of the requests and answers
 * this app exchanges with WeChat. Not the real library.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
