/*
 * Single-method callback that receives a string result.
 */
package com.dorsara.platform.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
