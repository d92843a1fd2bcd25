/*
 * The app's start. The native (C++) game is not in this source: onLoginPlatform, onPayGoodsPlatform
 * and quit are its entry points, and here they stand in for it, logging what they receive.
 */
package com.zenlanor.mrd.DOTATribe;

import android.os.Bundle;
import android.util.Log;

import com.zenlanor.mrd.PAT6_clientSdk_uc.PaymentManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DOTATribe extends Cocos2dxActivity {
	private static final String TAG = "DOTATribe";

	/**
	 * Created in onCreate and then told of every lifecycle step below, so it is null until
	 * onCreate has run.
	 */
	private PaymentManager paymentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tests see launch do its UC work here. Online it initialises UC and creates the float
		// button; offline it shows a network dialog and makes no UC call.
		paymentManager = new PaymentManager(this);
		paymentManager.initPayment();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paymentManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paymentManager.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		paymentManager.onStop();
	}

	@Override
	protected void onDestroy() {
		// PaymentManager hears of the destroy before the activity's own teardown, while in the
		// other callbacks super runs first.
		paymentManager.onDestroy();
		super.onDestroy();
	}

	// native game: login finished, the sid goes to the game server
	public static void onLoginPlatform(String sid) {
		// UCChannelTest expects exactly one such line after a UC login, with the SDK's current
		// session id, and none when login fails.
		Log.d(TAG, "----onLoginPlatform sid==" + sid);
	}

	// native game: pay finished, the game asks its server to verify
	public static void onPayGoodsPlatform() {
		Log.d(TAG, "----onPayGoodsPlatform");
	}

	// native game: the player left the game
	public static void quit() {
		Log.d(TAG, "----quit");
	}
}
