/*
 * Lazily created singleton that launches a given activity class with a url and a title in its
 * extras, started for a result with request code 0.
 */
package com.dorsara.system.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 打开新的webview
 */
public class OpenWebViewUtil {
    private OpenWebViewUtil() {
    }

    private static OpenWebViewUtil instance = null;

    public static OpenWebViewUtil getInstance() {
        // Locking on the class makes the null check and the creation one atomic step, so
        // concurrent first calls share one instance.
        synchronized (OpenWebViewUtil.class) {
            if (instance == null) {
                instance = new OpenWebViewUtil();
            }
        }
        return instance;
    }

    public void openNewWindow2(Activity activity, String url, Class<?> mclass, String title) {
        Intent intent = new Intent(activity, mclass);
        // 创建Bundle对象
        Bundle data = new Bundle();
        // The target activity reads these extras under the keys "url" and "title".
        data.putString("url", url);
        data.putString("title",title);
        intent.putExtras(data);
        activity.startActivityForResult(intent, 0);
    }

}
