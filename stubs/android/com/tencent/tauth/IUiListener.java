/*
 * Stand-in for the QQ open SDK's IUiListener: the outcome of a QQ login or share.
 * Not the real library.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
