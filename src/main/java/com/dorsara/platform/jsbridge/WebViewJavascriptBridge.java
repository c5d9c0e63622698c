/*
 * Sends string data one way, or with a callback for the response.
 */
package com.dorsara.platform.jsbridge;

public interface WebViewJavascriptBridge {

    public void send(String data);

    public void send(String data, CallBackFunction responseCallback);

}
