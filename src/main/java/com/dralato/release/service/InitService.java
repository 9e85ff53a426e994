package com.dralato.release.service;

import com.dralato.release.model.UserInfoModel;

public class InitService {
    /** The logged-in user, set by a successful login. */
    public static UserInfoModel mUserInfoModel;

    /**
     * Passed to BasePlatform.init. YYReleaseSDK's listener ignores both arguments.
     */
    public interface GameInitListener {
        void initSuccess(boolean isLogin, UserInfoModel userInfoModel);
    }
}
