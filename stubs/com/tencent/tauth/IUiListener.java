/*
 * Tencent calls exactly one of these per reply.
 */
package com.tencent.tauth;

/** Stand-in for QQ's SDK (sign-in and share service, not served here): the listener of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
