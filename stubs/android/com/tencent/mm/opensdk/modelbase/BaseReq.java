/*
 * Stand-in for the WeChat open SDK's BaseReq: a request the app hands to WeChat through
 * IWXAPI.sendReq. Not the real library.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** Echoed back in the answer's transaction. */
    public String transaction;

    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getType() + ", transaction=" + transaction + "}";
    }
}
