/*
 * Generic callback that delivers either a typed success value or a failure given as string code
 * and message.
 */
package com.mb.adsdk;

public interface ResultCallback<T> {

    void success(T t);

    void failed(String code, String msg);
}
