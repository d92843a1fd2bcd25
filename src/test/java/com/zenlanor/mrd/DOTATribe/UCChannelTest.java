/*
 * Tests the UC channel path from launch to each native call. Launch runs the network check and UC
 * init. Each call passes through Payment.jniCall and UCAgent to UCGameSDK, whose recorded state is
 * then asserted along with the DOTATribe, UCAgent and Payment_UC log lines. The SDK is one shared
 * object, so restore() resets its pay switch and UCAgent's cpId after every test. Most steps go
 * through StartApp.call, which idles the main looper so the SDK's posted pay answer is handled
 * before the assertions run.
 */
package com.zenlanor.mrd.DOTATribe;

import static com.zenlanor.mrd.DOTATribe.StartApp.call;
import static com.zenlanor.mrd.DOTATribe.StartApp.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanor.mrd.PAT6_clientSdk_uc.ChannelConfig;
import com.zenlanor.mrd.PAT6_clientSdk_uc.Payment;
import com.zenlanor.mrd.PAT6_clientSdk_uc.PaymentManager;
import com.zenlanor.mrd.PAT6_clientSdk_uc.UCAgent;
import com.zenlanor.mrd.constant.Constant;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UCChannelTest {
	/**
	 * One priced order: PPRICE 6 becomes a pay amount of 6.0, and OID order-1 comes back in the
	 * paid result.
	 */
	private static final String ORDER = "{\"PID\":\"p1\",\"OID\":\"order-1\",\"PPRICE\":6,\"PNAME\":\"gems\"}";

	private final UCGameSDK sdk = UCGameSDK.defaultSDK();

	/**
	 * Both are static state that would otherwise carry into later tests run in the same process.
	 */
	@After
	public void restore() {
		sdk.setPaysForTest(false);
		UCAgent.Cpid_UC = Constant.Cpid_UC;
	}

	private static View glView(DOTATribe activity) {
		// The GL view is the content frame's first child, because Cocos2dxActivity passes it to
		// setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void offlineShowsTheNetworkDialogAndItsSettingsButton() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network means offline here. It is set before launch because the check runs
		// while the activity starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		DOTATribe activity = StartApp.launch().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// With no UCAgent line at all, an offline launch stops at the dialog and never starts UC
		// init.
		assertTrue(logs("UCAgent").isEmpty());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button starts the system settings screen for a result, and only the
		// intent's action is checked.
		assertEquals("android.settings.SETTINGS",
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void onlineNetworkCheckPassesWithNoDialog() {
		StartApp.launch();
		assertTrue(PaymentManager.checkNetwork());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void initAnswersMinus10WithoutCpIdAndLoginThenInitsAgain() {
		// UCAgent's own cpId is set to 0 before launch. The SDK's initSDK needs both cpId and
		// gameId above 0, so it answers -10.
		UCAgent.Cpid_UC = 0;
		StartApp.launch();
		assertTrue(logs("UCAgent").contains("----init callback code==-10--msg==cpId or gameId missing"));
		assertFalse(logs("UCAgent").contains("----createFloatButton callback--ok"));
		ShadowLog.clear();
		// Login after a failed init is expected to get -10 "not init", make a second init attempt
		// that fails the same way, and hand no session id to the game.
		call("doLogin", "{}");
		assertTrue(logs("UCAgent").contains("----Login callback code==-10--msg==not init"));
		assertTrue(logs("UCAgent").contains("----init callback code==-10--msg==cpId or gameId missing"));
		assertTrue(logs("DOTATribe").isEmpty());
	}

	@Test
	public void loginHandsTheSessionIdToTheGame() {
		StartApp.launch();
		call("doLogin", "{}");
		// getSid() is read after the call because each login makes a new random id.
		assertEquals(Collections.singletonList("----onLoginPlatform sid==" + sdk.getSid()), logs("DOTATribe"));
	}

	@Test
	public void loginVerifyLogsTheMatchingLineOnly() {
		StartApp.launch();
		List<String> lines = Arrays.asList("----onLoginVerify-success", "----onLoginVerify-param error",
				"----onLoginVerify-not login");
		// Status i must log line i and only that one: 1 logs success, 10 param error and 11 not
		// login.
		String[] statuses = {"1", "10", "11"};
		for (int i = 0; i < statuses.length; i++) {
			ShadowLog.clear();
			call("onLoginVerify", "{\"status\":\"" + statuses[i] + "\"}");
			List<String> logged = logs("Payment_UC");
			for (int j = 0; j < lines.size(); j++) {
				assertEquals(i == j, logged.contains(lines.get(j)));
			}
		}
		ShadowLog.clear();
		// Text that is not JSON must log none of the three lines.
		call("onLoginVerify", "not json");
		assertTrue(Collections.disjoint(lines, logs("Payment_UC")));
	}

	@Test
	public void roleDataReachesTheSdkAndThePayRequest() throws Exception {
		StartApp.launch();
		// The role sent here is kept. The SDK gets it as loginGameRole, and the later pay request
		// carries its roleId and roleName.
		call("submitExtendData", "{\"roleId\":\"1001\",\"roleName\":\"hero\"}");
		assertEquals("loginGameRole", sdk.getExtendDataType());
		assertEquals("1001", sdk.getExtendData().getString("roleId"));
		call("doOrder", ORDER);
		PaymentInfo pay = sdk.getLastPayment();
		assertEquals(6f, pay.getAmount(), 0f);
		assertEquals("1001", pay.getRoleId());
		assertEquals("hero", pay.getRoleName());
		// Custom info is a JSON string carrying the billing app key, the game's order id, the API
		// key and the cpId.
		JSONObject custom = new JSONObject(pay.getCustomInfo());
		assertEquals(ChannelConfig.getBillingAppkey(false), custom.getString("appkey"));
		assertEquals("order-1", custom.getString("orderId"));
		assertEquals(Constant.ApiKey_UC, custom.getString("apiKey"));
		assertEquals(Constant.Cpid_UC, custom.getInt("cpId"));
		// An order without PPRICE and PNAME never reaches the SDK's pay, which would have replaced
		// the recorded PaymentInfo.
		call("doOrder", "{\"PID\":\"p2\",\"OID\":\"order-2\"}");
		assertSame(pay, sdk.getLastPayment());
	}

	@Test
	public void unpaidOrderHidesThenShowsTheGlViewAndTellsTheGameNothing() {
		DOTATribe activity = StartApp.launch().get();
		// jniCall is used here, not call, so the looper can be stepped. The first queued task
		// leaves the view hidden, and idling runs the rest, including the unpaid answer, which
		// shows it again.
		Payment.jniCall("doOrder", ORDER);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.INVISIBLE, glView(activity).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, glView(activity).getVisibility());
		// The SDK's unpaid answer, -500, tells the game nothing.
		assertTrue(logs("DOTATribe").isEmpty());
	}

	@Test
	public void paidOrderTellsTheGameItsOrderId() {
		// Set before launch so the SDK answers paid (code 0) for this order. restore() turns it
		// off again.
		sdk.setPaysForTest(true);
		DOTATribe activity = StartApp.launch().get();
		call("doOrder", ORDER);
		assertEquals(View.VISIBLE, glView(activity).getVisibility());
		// The result carries the game's own OID, not the random order id the SDK made, together
		// with OPC 0.
		assertTrue(logs("Payment_UC").contains("----call C++ onPay --payResultJson=={\"OID\":\"order-1\",\"OPC\":0}"));
		assertEquals(Collections.singletonList("----onPayGoodsPlatform"), logs("DOTATribe"));
	}

	@Test
	public void floatButtonShowsAndHidesAtItsPlace() {
		StartApp.launch();
		call("showFloatButton", "{}");
		assertTrue(sdk.isFloatButtonVisible());
		// The call's JSON is empty, so x 100 and y 10 come from UCAgent itself.
		assertEquals(100.0, sdk.getFloatButtonX(), 0);
		assertEquals(10.0, sdk.getFloatButtonY(), 0);
		call("hideFloatButton", "{}");
		assertFalse(sdk.isFloatButtonVisible());
	}

	@Test
	public void logoutEndsTheSessionAndItsResultStopsAtJniCallback() {
		StartApp.launch();
		call("doLogin", "{}");
		ShadowLog.clear();
		call("doLogout", "{}");
		// The SDK clears the sid and answers code 0. Payment_UC logs the hand-off to the native
		// side, while DOTATribe logs nothing.
		assertNull(sdk.getSid());
		assertTrue(logs("Payment_UC").contains("----call C++ onLogout --logoutResultJson==logout ok"));
		assertTrue(logs("DOTATribe").isEmpty());
	}

	@Test
	public void logoutWhenNotLoggedInStartsALogin() {
		StartApp.launch();
		// With no sid, the SDK answers -11 "not login". UCAgent then starts a login, so the game
		// receives a session id.
		call("doLogout", "{}");
		assertTrue(logs("UCAgent").contains("----logout callback--not login"));
		assertEquals(Collections.singletonList("----onLoginPlatform sid==" + sdk.getSid()), logs("DOTATribe"));
	}

	@Test
	public void exitConfirmedDestroysTheButtonFinishesAndTellsTheGame() {
		DOTATribe activity = StartApp.launch().get();
		call("exitSDK", "{}");
		// exitSDK shows the SDK's dialog, whose positive button answers -702. The float button is
		// then destroyed, the activity finishes and quit is called.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sdk.isFloatButtonCreated());
		assertTrue(activity.isFinishing());
		assertEquals(Collections.singletonList("----quit"), logs("DOTATribe"));
	}

	@Test
	public void exitStayedKeepsTheGameGoing() {
		DOTATribe activity = StartApp.launch().get();
		call("exitSDK", "{}");
		// The negative button answers -703, and the button, the activity and the game all stay as
		// they were.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sdk.isFloatButtonCreated());
		assertFalse(activity.isFinishing());
		assertTrue(logs("DOTATribe").isEmpty());
	}

	@Test
	public void lifecycleReachesPaymentManager() {
		ActivityController<DOTATribe> controller = StartApp.launch();
		// With the default process list, the launched app counts as foreground.
		assertTrue(new PaymentManager(controller.get()).isAppOnForeground());
		controller.pause().stop().destroy();
		// Only the onResume line comes from launch. Pause, stop and destroy add the other three,
		// in that order.
		assertEquals(Arrays.asList("----PaymentManager onResume()", "----PaymentManager onPause()",
				"----PaymentManager onStop()", "----PaymentManager onDestroy()"), logs("PaymentManager"));
	}

	@Test
	public void backgroundProcessIsNotForeground() {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		// The only listed process has the app's package name and cached importance, so the check
		// must report background.
		process.processName = "com.zenlanor.mrd.dtlm.uc";
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		DOTATribe activity = StartApp.launch().get();
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		assertFalse(new PaymentManager(activity).isAppOnForeground());
	}

	@Test
	public void channelConfigGivesTheBillingKeys() {
		// billingAppKey is a mutable static. It is saved and put back in finally, so a failed
		// assertion does not leave the changed key for other tests.
		String key = ChannelConfig.billingAppKey;
		try {
			ChannelConfig.billingAppKey = "live-key";
			assertEquals("live-key", ChannelConfig.getBillingAppkey(false));
			// true selects the test key and false the live one. The test key is also what
			// getTestBillingAppkey gives.
			assertEquals(ChannelConfig.billingAppKey_test, ChannelConfig.getBillingAppkey(true));
			assertEquals(ChannelConfig.billingAppKey_test, ChannelConfig.getTestBillingAppkey());
		} finally {
			ChannelConfig.billingAppKey = key;
		}
	}
}
