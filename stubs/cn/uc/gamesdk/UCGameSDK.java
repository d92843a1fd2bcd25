/*
 * Stand-in for the UC game SDK (UC's sign-in and billing service, which no registry serves): only
 * the members that UCAgent calls, and what a test reads back. Billing answers unpaid unless a
 * test's own call sets it to pay.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Keeps one shared session in the singleton: initSDK succeeds only when cpId and gameId are both
 * positive, and it clears any sid. Login then hands out a random UUID as the sid at once, with no
 * sign-in screen or UC server, unlike the real SDK. Logout clears the sid. Pay, extend data and
 * the float button only record their arguments so a test can read them back.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();

	public static final int PAY_WAY = 999;
	public static final String PAY_WAY_NAME = "stand-in pay";

	private UCCallbackListener<String> logoutListener;
	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private boolean inited = false;
	private String sid = null;
	private String extendDataType;
	private JSONObject extendData;
	private PaymentInfo lastPayment;
	private boolean paysForTest = false;
	private boolean floatButtonCreated = false;
	private boolean floatButtonVisible = false;
	private double floatButtonX;
	private double floatButtonY;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) {
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	/** A new init starts a new SDK session: nobody is logged in. */
	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> cb) {
		inited = info != null && info.getCpId() > 0 && info.getGameId() > 0;
		sid = null;
		Log.d(TAG, "initSDK inited=" + inited);
		if (inited) {
			cb.callback(0, "init ok");
		} else {
			cb.callback(-10, "cpId or gameId missing");
		}
	}

	public void login(Activity activity, UCCallbackListener<String> cb) {
		if (!inited) {
			cb.callback(-10, "not init");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.d(TAG, "login sid=" + sid);
		cb.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		if (logoutListener == null) {
			throw new UCCallbackListenerNullException("no logout listener");
		}
		if (sid == null) {
			logoutListener.callback(-11, "not login");
			return;
		}
		sid = null;
		logoutListener.callback(0, "logout ok");
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
		Log.d(TAG, "submitExtendData " + type + " " + data);
	}

	public String getExtendDataType() {
		return extendDataType;
	}

	public JSONObject getExtendData() {
		return extendData;
	}

	/** Answers later on the main looper, as the pay UI would: -10 before init, -500 unpaid, 0 paid. */
	public void pay(Activity activity, PaymentInfo info, final UCCallbackListener<OrderInfo> cb)
			throws UCCallbackListenerNullException {
		if (cb == null) {
			throw new UCCallbackListenerNullException("no pay listener");
		}
		lastPayment = info;
		final int code;
		final OrderInfo order;
		if (!inited) {
			code = -10;
			order = null;
		} else if (paysForTest) {
			code = 0;
			order = new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), PAY_WAY, PAY_WAY_NAME);
		} else {
			code = -500;
			order = null;
		}
		Log.d(TAG, "pay amount=" + info.getAmount() + " answer=" + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cb.callback(code, order);
			}
		});
	}

	public PaymentInfo getLastPayment() {
		return lastPayment;
	}

	/** For tests only: whether pay answers paid. */
	public void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> cb) {
		floatButtonCreated = true;
		floatButtonVisible = false;
		cb.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		if (!floatButtonCreated) {
			throw new UCCallbackListenerNullException("no float button created");
		}
		floatButtonX = x;
		floatButtonY = y;
		floatButtonVisible = visible;
		Log.d(TAG, "showFloatButton x=" + x + " y=" + y + " visible=" + visible);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonVisible = false;
	}

	public boolean isFloatButtonCreated() {
		return floatButtonCreated;
	}

	public boolean isFloatButtonVisible() {
		return floatButtonVisible;
	}

	public double getFloatButtonX() {
		return floatButtonX;
	}

	public double getFloatButtonY() {
		return floatButtonY;
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> cb) {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗？")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cb.callback(-702, "exit");
					}
				})
				.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cb.callback(-703, "stay");
					}
				})
				.show();
	}
}
