/*
 * Declares callbacks that take string data and a response function.
 */
package com.dorsara.platform.jsbridge;

public interface BridgeHandler {

    void urlHandler(String data, CallBackFunction function);

    void handler(String data, CallBackFunction function);

}
