/*
 * FrameLayout that builds its WebView in the XML-inflation constructor and fills itself with it;
 * getDXHWebView returns that same WebView for the activity to configure.
 */
package com.ixralio.bt.qipa;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 承载游戏页面的容器，内部放一个铺满的 WebView。
 */
public class TestWebView extends FrameLayout {
    private WebView webView;

    public TestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getDXHWebView() {
        return webView;
    }
}
