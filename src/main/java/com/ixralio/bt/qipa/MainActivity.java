/*
 * Hosts an H5 game in a WebView and bridges it to the QuickSDK channel SDK for login, logout,
 * account switching, payment and exit. onCreate requests permissions, initializes the SDK,
 * registers callbacks through initQkNotifiers and loads a channel-specific start page. The page
 * sends commands by navigating to URLs that contain tensky_game_keys, and shouldOverrideUrlLoading
 * turns these into SDK calls. SDK results come back through the notifiers, which call
 * MirInterRuntime.runtime functions on the page via javascript: URLs. The isLogined and username
 * fields carry login state between the notifiers and later CSGame_Login requests, and the Activity
 * lifecycle callbacks are forwarded to Sdk.
 */
package com.ixralio.bt.qipa;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hx.zhjh.R;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.ixralio.bt.permission.FloatWindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.json.JSONObject;

public class MainActivity extends Activity {
    public WebView webview;
    /**
     * Time in milliseconds set when a page starts loading; onPageFinished subtracts it from the
     * current time to log how long the load took.
     */
    private long mStart = 0L;
    /**
     * Start page address, chosen in onCreate from the channel id. It is reloaded after logout,
     * after a failed or cancelled login and after an account switch.
     */
    private String URL = "";
    private Context mContext;
    private Boolean isLogin = false;
    /**
     * True from a successful login or account switch until a logout, cancel or failure. It decides
     * whether CSGame_Login starts an SDK login or replies at once with the cached username.
     */
    private Boolean isLogined = false;
    private String platUID = "";
    /**
     * Identifier handed to the page: the channel type concatenated with the SDK UID, so channel 12
     * and UID abc give 12abc. It stays null until the first successful login or switch.
     */
    private String username;
    /**
     * Channel type read from Extend in onCreate; 0 selects the default start page.
     */
    private int platId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_yf);

        FloatWindowManager.getInstance().applyOrShowFloatWindow(this);

        try {
            // If either permission is missing, SDK init is deferred to onRequestPermissionsResult;
            // otherwise it runs here at once. The request code 1 is not checked in the result
            // handler.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                initQkNotifiers();
                Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        //初始化QuickSDK的横屏游戏方法
        QuickSDK.getInstance().setIsLandScape(true);
        // This runs on every path through the block above, including the one that waits for the
        // permission result, so the callbacks are in place before the page can send requests.
        initQkNotifiers();
        //调用QuickSDK的onCreate方法
        Sdk.getInstance().onCreate(this);
        // Must be read before the start URL is chosen below, because the channel decides which
        // start page is loaded.
        platId = Extend.getInstance().getChannelType();

        webview = ((TestWebView) findViewById(R.id.testWebview)).getDXHWebView();
        setWebViewSetting();

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        mContext = getApplicationContext();

        // 启动页指向的URL
        URL = "https://h5-res.example/webh5/jump_quick.html";

        // 非0渠道使用带渠道号的启动页
        if (platId != 0) {
            // For example, platId 5 gives jump_quick_5.html.
            URL = "https://h5-res.example/webh5/jump_quick_" + platId + ".html";
        }

        webview.setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Any request whose path contains /ver/ is served from the APK assets, keeping the
                // part of the path from ver/ onward: /game/ver/1.2/main.js becomes the asset
                // ver/1.2/main.js. The MIME type is taken from the file extension. If the asset
                // cannot be opened, the request goes to the network as usual.
                String path = request.getUrl().getPath();
                String newFile = null;
                WebResourceResponse response = null;
                InputStream is = null;
                int index;
                if (path != null) {
                    index = path.indexOf("/ver/");
                    if (index >= 0) {
                        newFile = path.substring(index + 1);
                        try {
                            is = getAssets().open(newFile);
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(newFile));
                            response = new WebResourceResponse(mimeType, "UTF-8", is);
                            Log.d("加载本地资源111111111111111：", "加载" + path);
                            return response;
                        } catch (IOException e) {
                            return super.shouldInterceptRequest(view, request);
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mStart = System.currentTimeMillis();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Logs the milliseconds elapsed since the latest onPageStarted, together with the
                // URL.
                Log.d("CacheWebView", System.currentTimeMillis() - mStart + " " + url);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Bridge commands arrive as URLs split on &. Part 0 must contain tensky_game_keys,
                // part 1 names the command, and part 2, where it is used, carries URL-encoded
                // JSON, as in ...tensky_game_keys&CSGame_UseInfo&%7B...%7D. Command names not
                // listed below are ignored.
                String[] arr = url.split("&");
                if (arr[0].indexOf("tensky_game_keys") >= 0) {
                    // 处理游戏页面发来的指令
                    switch (arr[1]) {
                        case "CSGame_Init":
                            // Answers the page's init request right away, without waiting for the
                            // SDK init result.
                            webview.loadUrl("javascript:MirInterRuntime.runtime.onInit(true)");
                            break;

                        case "CSGame_Login":
                            // 判断是否已登录，否则触发SDK的登陆事件
                            if (!isLogined) {
                                User.getInstance().login(MainActivity.this);
                                Log.w("SDK", "准备登录-------------");
                            } else {
                                // Already logged in, so the cached username is returned instead of
                                // showing the SDK login again.
                                webview.loadUrl("javascript:MirInterRuntime.runtime.onSDKLogin(true,'" + username + "')");
                            }
                            break;

                        case "CSGame_IAP":
                            // The payload keys here are serverID, roleLevel, balance and so on,
                            // which differ from the CSGame_UseInfo keys read in setUserInfo. A
                            // missing key throws, and the payment is then skipped with only a log
                            // entry.
                            String jsonstr = URLDecoder.decode(arr[2]);
                            try {
                                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                                JSONObject jsonObj = new JSONObject(jsonstr);
                                gameRoleInfo.setServerID(jsonObj.getString("serverID"));
                                gameRoleInfo.setServerName(jsonObj.getString("serverName"));
                                gameRoleInfo.setGameRoleName(jsonObj.getString("roleName"));
                                gameRoleInfo.setGameRoleID(jsonObj.getString("roleId"));
                                gameRoleInfo.setGameUserLevel(jsonObj.getString("roleLevel"));
                                gameRoleInfo.setVipLevel(jsonObj.getString("vipLevel"));
                                gameRoleInfo.setGameBalance(jsonObj.getString("balance"));
                                gameRoleInfo.setPartyName(jsonObj.getString("guildName"));
                                OrderInfo orderInfo = new OrderInfo();
                                orderInfo.setCpOrderID(jsonObj.getString("product_id"));//CP订单号
                                orderInfo.setGoodsName(jsonObj.getString("productName"));
                                // amount is counted in hundredths of the currency unit. An amount
                                // of 600 gives count 60 and amount 6.0; integer division drops any
                                // remainder, so 605 also gives count 60.
                                orderInfo.setCount(jsonObj.getInt("amount") / 10);
                                orderInfo.setAmount(jsonObj.getInt("amount") * 0.01);
                                orderInfo.setGoodsID(jsonObj.getString("feeid"));
                                orderInfo.setExtrasParams(jsonObj.getString("extraStr"));
                                // The payment result arrives later in the PayNotifier callbacks,
                                // not as a return value.
                                Payment.getInstance().pay(MainActivity.this, orderInfo, gameRoleInfo);

                            } catch (Exception e) {
                                Log.e("SDK", "CSGame_IAP Error", e);
                            }

                            break;

                        case "CSGame_UseInfo":
                            String sdkInfo = URLDecoder.decode(arr[2]);
                            Log.w("SDK===>CSGame_UseInfo", sdkInfo);
                            setUserInfo(sdkInfo);
                            break;

                        case "CSGame_Logout":
                            //直接注销登录
                            User.getInstance().logout(MainActivity.this);
                            // The flag is cleared here without waiting for the LogoutNotifier,
                            // which also clears it and reloads the page.
                            isLogined = false;
                            //重新加载
                            webview.loadUrl(URL);
                            break;
                    }
                } else {
                    // 正常返回
                    if (!url.startsWith("http")) {
                        Log.e("打印一个url：", url);
                    }
                    // Non-HTTP schemes and Alipay links are handed to an external app, and the
                    // navigation is only logged if no app can handle them. HTTP and HTTPS links
                    // are loaded into this WebView again by hand.
                    if (url.contains("alipays://platformapi") || !url.startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("打印一个url：", "未安装可打开的应用：" + url);
                        }
                    } else {
                        webview.loadUrl(url);
                    }
                }
                // Returning true for every URL means the WebView never navigates on its own, so
                // every load goes through the branches above.
                return true;
            }

            // 证书校验失败时拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();
            }
        });
        // The first load happens after the client is set, so the start page already passes through
        // the interception above.
        webview.loadUrl(URL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("权限返回", "设置权限返回");
        // Only the first result is checked. The SDK is initialized with the same arguments whether
        // or not permission was granted, so a denial only adds a log line.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("权限返回", "设置成功");
            Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        } else {
            Log.e("权限返回", "设置失败");
            Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        }
    }

    private void setWebViewSetting() {
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the H5 game and for the javascript: URLs that the notifiers
        // use to call back into the page.
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript
        webSettings.setDomStorageEnabled(true); // Enable Local Storage
        webSettings.setAllowFileAccess(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(false); // 不显示缩放工具
        webSettings.setDisplayZoomControls(false);

        webSettings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true); // 允许webview读取本地文件
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Lets pages in this WebView accept cookies set by other domains; the API exists only
            // from Lollipop on, hence the version check.
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webview,true);

        }
        webSettings.setMediaPlaybackRequiresUserGesture(false); // 自动播放

    }

    /**
     * 设置初始化，登录，登出，切换账户，支付，退出回调监听
     */
    private void initQkNotifiers() {
        // Each callback below updates isLogined or username as needed and reports back to the page
        // through MirInterRuntime.runtime functions.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e("QuickSDK", "初始化成功");
            }

            @Override
            public void onFailed(String code, String message) {
                Log.e("QuickSDK", "初始化失败" + code);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.e("QuickSDK", "登陆成功\n\r" +
                            "UserID:  " + userInfo.getUID() + "\n\r" +
                            "UserName:  " + userInfo.getUserName());
                    username = Extend.getInstance().getChannelType() + userInfo.getUID();//渠道类型加UID作为H5的用户标识

                    // The identifier is passed as a single-quoted JavaScript string, and isLogined
                    // is set afterwards so that later CSGame_Login requests reuse it.
                    webview.loadUrl("javascript:MirInterRuntime.runtime.onSDKLogin(true,'" + username + "')");
                    isLogined = true;
                }
            }

            @Override
            public void onCancel() {
                Log.e("QuickSDK", "取消登陆");
                // Cancel and failure both tell the page it is logged out and then reload the start
                // page.
                isLogined = false;
                webview.loadUrl("javascript:MirInterRuntime.runtime.onSDKLogOut()");
                webview.loadUrl(URL);
            }

            @Override
            public void onFailed(String code, String message) {
                Log.e("QuickSDK", "登陆失败");
                isLogined = false;
                webview.loadUrl("javascript:MirInterRuntime.runtime.onSDKLogOut()");
                webview.loadUrl(URL);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e("QuickSDK", "注销成功");
                isLogined = false;
                //重新加载
                webview.loadUrl(URL);
            }

            @Override
            public void onFailed(String code, String message) {
                Log.e("QuickSDK", "注销失败" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.e("QuickSDK", "切换账号成功\n\r" +
                            "UserID:  " + userInfo.getUID() + "\n\r" +
                            "UserName:  " + userInfo.getUserName());
                    // Stores the new account but, unlike login, does not call onSDKLogin. The page
                    // is reloaded instead, and a later CSGame_Login is answered from the stored
                    // username.
                    isLogined = true;
                    username = Extend.getInstance().getChannelType() + userInfo.getUID();
                    webview.loadUrl(URL);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.e("QuickSDK", "切换账号失败" + code);
            }

            @Override
            public void onCancel() {
                Log.e("QuickSDK", "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // The order ids go inside a single-quoted JavaScript string passed to
                // onSDK_IAP_Pay, whose first argument is true only on success.
                String statusMsg = "支付成功，" + "sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID;
                webview.loadUrl("javascript:MirInterRuntime.runtime.onSDK_IAP_Pay(true,'" + statusMsg + "')");
                Log.e("QuickSDK", statusMsg);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String extrasParams) {
                String statusMsg = "支付失败:" + "pay failed," + "cpOrderID:" + cpOrderID + ",message:" + message;
                Log.e("QuickSDK", statusMsg);
                // Failure and cancel both report false to the page; only the message text tells
                // them apart.
                webview.loadUrl("javascript:MirInterRuntime.runtime.onSDK_IAP_Pay(false,'" + statusMsg + "')");
            }

            @Override
            public void onCancel(String cpOrderID) {
                String statusMsg = "支付取消，" + "cpOrderID:" + cpOrderID;
                Log.e("QuickSDK", statusMsg);
                webview.loadUrl("javascript:MirInterRuntime.runtime.onSDK_IAP_Pay(false,'" + statusMsg + "')");
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Ends the activity and then the whole process once the SDK confirms the exit.
                finish();
                System.exit(0);
                Log.e("QuickSDK", "退出成功hgj");
            }

            @Override
            public void onFailed(String code, String message) {
                Log.e("QuickSDK", "退出失败：" + code);
            }
        });


    }





    /**
     * Reports role data from a CSGame_UseInfo payload to the SDK. An action of CREATE_ROLE marks a
     * newly created role, and any other action marks an update. Every key read with getString must
     * be present, or a JSONException skips the report with only a log entry. sex is sent both as
     * gender and as profession, and roleName both as role name and as party role name.
     */
    public void setUserInfo(String userInfo){
        try{
            JSONObject jsonObj = new JSONObject(userInfo);
            String dataType = jsonObj.getString("action");

            boolean bcreate = true;
            if ("CREATE_ROLE".equals(dataType)){
                bcreate = true;
            }else{
                bcreate = false;
            }
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(jsonObj.getString("serverId"));
            gameRoleInfo.setServerName(jsonObj.getString("serverName"));
            gameRoleInfo.setGameRoleName(jsonObj.getString("roleName"));
            gameRoleInfo.setGameRoleID(jsonObj.getString("roleId"));
            gameRoleInfo.setGameUserLevel(jsonObj.getString("level"));
            gameRoleInfo.setVipLevel(jsonObj.getString("vipLevel"));
            gameRoleInfo.setGameBalance(jsonObj.getString("gameMoney"));
            gameRoleInfo.setPartyName(jsonObj.getString("guildName"));
            gameRoleInfo.setRoleCreateTime(jsonObj.getString("registTime"));
            gameRoleInfo.setPartyId(jsonObj.getString("guildId"));
            gameRoleInfo.setGameRoleGender(jsonObj.getString("sex"));
            gameRoleInfo.setGameRolePower(jsonObj.getString("power"));
            gameRoleInfo.setPartyRoleId("");
            gameRoleInfo.setPartyRoleName(jsonObj.getString("roleName"));
            gameRoleInfo.setProfessionId("");
            gameRoleInfo.setProfession(jsonObj.getString("sex"));
            gameRoleInfo.setFriendlist("无");

            User.getInstance().setGameRoleInfo(this, gameRoleInfo, bcreate);
        }
        catch (Exception e){
            Log.e("SDK", "CSGame_UseInfo Error", e);
        }
    }

    private void clearCache(){
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Log.e("MainActivity", "onPostCreate");
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // 调用QuickSDK的onPause方法
        super.onPause();
        Log.e("MainActivity", "onPause");
        // Also pauses the WebView while the game is in the background; onResume undoes this and
        // resumes JavaScript timers as well.
        Sdk.getInstance().onPause(this);
        webview.onPause();
    }

    @Override
    protected void onResume() {
        // 调用QuickSDK的onResume方法
        super.onResume();
        webview.onResume();
        webview.resumeTimers();
        Log.e("MainActivity", "onResume");
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onDestroy() {
        // 调用QuickSDK的onDestroy方法
        Log.e("MainActivity", "onDestroy");
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // 检查渠道是否配置退出弹窗，如果渠道未配置此功能，则CP需要自己弹窗询问用户是否退出游戏
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // The exit result, including ending the process, is handled by the ExitNotifier.
            Sdk.getInstance().exit(this);
        } else {
            // 弹出退出窗口，询问用户是否退出游戏
            new AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The exit goes through the SDK only after the user confirms; choosing
                            // cancel just closes the dialog.
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    protected void onStop() {
        // 调用QuickSDK的onStop方法
        Log.e("MainActivity", "onStop");
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        // 调用QuickSDK的onRestart方法
        Log.e("MainActivity", "onRestart");
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onStart() {
        // 在onStart方法执行后，调用QuickSDK的onStart方法
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    public void finish() {
        super.finish();
        Log.e("MainActivity", "finish");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 调用QuickSDK的onNewIntent方法
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to the SDK together with this activity.
        Sdk.getInstance().onActivityResult(MainActivity.this, requestCode, resultCode, data);
    }
}
