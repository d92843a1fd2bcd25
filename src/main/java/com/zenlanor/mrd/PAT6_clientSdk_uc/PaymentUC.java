/*
 * Connects the Payment bridge to UCAgent. init creates and starts the agent, and onFuncCall maps
 * each function name coming from native code to an agent call run on the activity's UI thread. The
 * UCAgentListener callbacks send login, pay and logout results back through jniCallback, but only
 * for the result values checked below; order results are ignored. Names are matched without regard
 * to case, and an unknown name is logged as an error.
 */
package com.zenlanor.mrd.PAT6_clientSdk_uc;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUC extends Payment 	implements UCAgent.UCAgentListener {

	private final static String TAG = "Payment_UC";
	private UCAgent ucAgent;
	private Activity mactivity = null;
	
	
	@Override
	public void init(Activity act) {
		// Runs the base init first so that mThis and mHandler exist before the agent is created
		// and started.
		super.init(act);
		ucAgent  = new UCAgent(act, this);
		ucAgent.initSDK(); //初始化SDK
		mactivity = act;
		Log.d(TAG,"----initSDK----");
		
	}
	
	@Override
	public void onFuncCall(final String func, final String paramJson) {
		// The base class acts only on goToAnzhiCenter; doOrder also matches there but does its
		// work only in the branch below.
		super.onFuncCall(func, paramJson);
		Runnable run=new Runnable(){
				
			@Override
			public void run() {
				Log.d(TAG, "----onFuncCall: func="+ func +"  -----paramJson:"  +paramJson);
				if(func.equalsIgnoreCase("doLogin")){
					doLogin(paramJson);
				}else if (func.equalsIgnoreCase("showFloatButton"))
				{
					doshowFloatButton(paramJson);
				}else if (func.equalsIgnoreCase("hideFloatButton"))
				{
					dohideFloatButton(paramJson);
				}else if (func.equalsIgnoreCase("doOrder")) {
					doOrder(paramJson);
				}else if (func.equalsIgnoreCase("onLoginVerify")) {
					onLoginVerify(paramJson);
				}else if (func.equalsIgnoreCase("submitExtendData")) {
					submitExtendData(paramJson);
				}else if (func.equalsIgnoreCase("doLogout")) {
					doLogout(paramJson);
				}else if (func.equalsIgnoreCase("exitSDK")) {
					exitSDK(paramJson);
				}else {
					Log.e(TAG, "error jni call: func=" + func);
				}
			}
		};
		// runOnUiThread runs the block immediately when already on the UI thread and queues it
		// otherwise, so agent calls always happen on the UI thread.
		mactivity.runOnUiThread(run);
	}

	
	protected void submitExtendData(String paramJson) {
		ucAgent.doSubmitExtendData(paramJson);
	}
	
	protected void doLogout(String paramJson) {
		ucAgent.doLogout();
	}
	
	protected void exitSDK(String paramJson) {
		ucAgent.exitUCSDK();
	}
	
	private void dohideFloatButton(String paramJson) {
		ucAgent.dohideFloatButton();
	}
	
	private void doshowFloatButton(String paramJson) {
		ucAgent.doshowFloatButton();
	}
	
	/**
	 * paramJson is accepted to keep the dispatch uniform but is not used by the agent's login
	 * call.
	 */
	private void doLogin(String paramJson) {
		ucAgent.doLogin();
	}
	
	private void doOrder(String paramJson) {
		ucAgent.doOrder(paramJson);
	}
	
	private void onLoginVerify(String paramJson) {
		// status stays 0 when the JSON is invalid or lacks "status", and 0 matches no branch
		// below; a status value that is not a number throws NumberFormatException, which is not
		// caught here.
		int status = 0;
	    Log.d(TAG, "----Unity call java onLoginVerify-paramJson=="+paramJson);
		try {
			JSONObject jsonobject = new JSONObject(paramJson);
			status = Integer.parseInt( jsonobject.getString("status"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Example: status "1" logs success, "10" logs a parameter error and "11" logs not logged
		// in; any other value is ignored.
		if (status==1) {
			Log.d(TAG, "----onLoginVerify-success");
		}else if (status==10) {
			Log.e(TAG, "----onLoginVerify-param error");
		}else if (status==11) {
			Log.e(TAG, "----onLoginVerify-not login");
		}
	}
	
	@Override
	public void onLoginResult(UCAgent.UCLoginResult result, String loginResultJson) {
		// Login results other than UC_LOGIN_OK are dropped without any callback.
		if(result == UCAgent.UCLoginResult.UC_LOGIN_OK ){
			Log.d(TAG, "----call C++ onLogin --loginResultJson=="+loginResultJson);
			jniCallback("onLogin", loginResultJson);  
		}
	}

	@Override
	public void onPayResult(UCAgent.UCPayResult result, String payResultJson) {
		// A cancelled payment is forwarded as "onPay" just like a successful one, so
		// DOTATribe.onPayGoodsPlatform runs in both cases.
		if(result == UCAgent.UCPayResult.UC_PAY_OK || result == UCAgent.UCPayResult.UC_PAY_CANCEL ){
			Log.d(TAG, "----call C++ onPay --payResultJson=="+payResultJson);
			jniCallback("onPay", payResultJson);
		}
	}

	@Override
	public void onOrderResult(UCAgent.UCOrderResult result, String orderResultJson) {
		
	}

	@Override
	public void onLogoutResult(UCAgent.UCLogoutResult result, String logoutResultJson) {
		if (result == UCAgent.UCLogoutResult.UC_Logout_OK) {
			Log.d(TAG, "----call C++ onLogout --logoutResultJson=="+logoutResultJson);
			// Payment.jniCallback has no branch for "onLogout", so this call reaches no DOTATribe
			// method.
			jniCallback("onLogout", logoutResultJson);
		}
		
	}

}
