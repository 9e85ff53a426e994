/*
 * Entry point of the release SDK: one lazily built instance owns a single platform object, created
 * with it, and sdkInit hands initialization to that platform, turning its init-success report into
 * the game's ICallback.onInitSuccess.
 */
package com.dralato.release;

import android.app.Activity;

import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.BasePlatform;
import com.dralato.release.platform.YXFPlatform;
import com.dralato.release.service.InitService;
import com.dralato.release.util.SDKLog;

/**
 * The release SDK's entry: it holds this build's one platform and hands the calls to it.
 */
public class YYReleaseSDK {
    public static final String TAG = YYReleaseSDK.class.getSimpleName();
    private final BasePlatform platform = new YXFPlatform();

    /**
     * Class-loading holder, so INSTANCE is built on the first getInstance call and only once, even
     * across threads.
     */
    private static class Holder {
        private static final YYReleaseSDK INSTANCE = new YYReleaseSDK();
    }

    public static YYReleaseSDK getInstance() {
        return Holder.INSTANCE;
    }

    public BasePlatform getPlatform() {
        return platform;
    }

    /**
     * Failure reaches callback directly through the platform; success drops isLogin and the user
     * model.
     */
    public void sdkInit(Activity activity, final ICallback callback) {
        SDKLog.e(TAG, "sdkInit platform " + platform.getPlatformId());
        platform.init(activity, new InitService.GameInitListener() {
            @Override
            public void initSuccess(boolean isLogin, UserInfoModel userInfoModel) {
                callback.onInitSuccess();
            }
        }, callback);
    }
}
