/* Stand-in for the QuickSDK host (see README): it calls this build's channel adapter. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.youxifan.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        PayAdapter.getInstance().pay(activity, orderInfo, roleInfo);
    }
}
