/*
 * Keeps links whose URL contains daily_list, quetion_list or baidu inside the current WebView and
 * opens every other link in a new WebviewShareActivity. It also warns on page start when the
 * network is down and replaces failed loads with a bundled error page.
 */
package com.dorsara.system.activity.expert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorsara.system.utils.DialogUtils;
import com.dorsara.system.utils.NetworkUtils;

/**
 * 处理网页加载时的各种事件
 * onPageFinished为网页加载完毕调用
 */
public class JEREHWebViewClientShare extends WebViewClient {
    /**
     * Must be an Activity, because openNewWindow casts it to start the new screen for a result.
     */
    private Context context;
    private AlertDialog dialog;

    public JEREHWebViewClientShare(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL containing daily_list loads in place, while any other opens a new window on tab 0.
        // Returning true in both cases stops the WebView loading the URL itself.
        if (url.indexOf("daily_list") < 0 && url.indexOf("quetion_list") < 0 && url.indexOf("baidu") < 0) {
            openNewWindow(url, 0);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            // The network dialog is built once and reused, and it is shown only if it is not
            // already visible.
            if (dialog == null) {
                dialog = DialogUtils.dialogNetwork(view.getContext(), "温馨提示", "网络异常，请设置网络");
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Every reported error replaces the page with the bundled asset.
        view.loadUrl("file:///android_asset/error.html");
    }

    /**
     * 判断是否是tab点过来的页面
     *
     * @param url
     * @return true-->是,false-->不是
     */
    public boolean isTabPage(String url) {
        // True for one exact root URL, compared ignoring case, or for any URL containing one of
        // the four paths.
        return url.equalsIgnoreCase("http://portal.example/")
                || url.indexOf("/ec/goods/index.html") >= 0
                || url.indexOf("/ec/goods/sort.html") >= 0
                || url.indexOf("/ec/mbr/goods_cart.html") >= 0
                || url.indexOf("/ec/user/user_center.html") >= 0;
    }

    /**
     * 打开另一页面打开效果
     *
     * @param url 外链接
     * @param tab 选项卡选中的菜单
     */
    public void openNewWindow(String url, int tab) {
        // The target screen receives the url and tab as extras named "url" and "tab", and the
        // request code is 0.
        Intent intent = new Intent(context, WebviewShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("tab", tab);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 0);
    }
}
