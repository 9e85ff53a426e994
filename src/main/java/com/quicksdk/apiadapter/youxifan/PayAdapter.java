package com.quicksdk.apiadapter.youxifan;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.model.GamePayInfo;

/**
 * Hands a QuickSDK order to the release SDK's pay. The order's amount is in yuan; the platform
 * takes money in cents.
 */
public class PayAdapter {

	static String TAG = ActivityAdapter.TAG;

	private static class AdapterHolder {
		private static final PayAdapter INSTANCE = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(TAG, "pay " + orderInfo.getCpOrderID());
		// Refreshes the shared GameInfo first, so the pay below sees this order's role.
		UserAdapter.getInstance().updateGameInfo(roleInfo);
		GamePayInfo payInfo = new GamePayInfo();
		// Converts yuan to cents with rounding. As a double, 19.99 * 100 is 1998.9999999999998:
		// truncating gives 1998, rounding gives 1999.
		payInfo.setMoney(String.valueOf(Math.round(orderInfo.getAmount() * 100)));
		payInfo.setProductName(orderInfo.getGoodsName());
		payInfo.setProductId(orderInfo.getGoodsID());
		// The platform sends the CP order id back as the channel's attach.
		YYReleaseSDK.getInstance().getPlatform().pay(activity, payInfo, orderInfo.getCpOrderID(),
				SdkAdapter.getInstance().getGameInfo(), null, null);
	}
}
