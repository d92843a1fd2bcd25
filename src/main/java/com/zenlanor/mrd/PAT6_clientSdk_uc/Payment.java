/*
 * Bridges named calls from native code onto the thread that ran init: jniCall packs a function
 * name and a JSON string into a Message, and the Handler built in init unpacks it and calls
 * onFuncCall, which subclasses override to do the work. Results travel back through the static
 * jniCallback, which turns "onLogin" and "onPay" into DOTATribe calls. init must run before
 * jniCall, because jniCall reaches the instance only through the static mThis.
 */
package com.zenlanor.mrd.PAT6_clientSdk_uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenlanor.mrd.DOTATribe.DOTATribe;

import org.json.JSONObject;

public class Payment {
	protected static final String TAG="Payment";
	
	/**
	 * Set by init; if jniCall runs before any init, this is still null and jniCall throws
	 * NullPointerException.
	 */
	protected static Payment mThis = null;
	protected static Activity mActivity = null;
	
	public static boolean isAnzhiGameCenter = false;
	
	protected Handler mHandler = null;
	
	// 消息分发
	public static final int MSG_FUNC_CALL=101;
	
	// Message和Bundle的key
	public static final String mFunctionKey="FUNCTIONKEY";
	public static final String mParamKey="PARAMKEY";
	
	public boolean islogin = false;
	
	// 方法实现
	public void onFuncCall(String functionName,String jsonParam){
		Log.d(TAG, "----super--onFuncCall");
		if(functionName.equalsIgnoreCase("doOrder")){
		}else if (functionName.equalsIgnoreCase("goToAnzhiCenter")) {
			Log.d(TAG, "----onFuncCall:"+functionName );
			goToAnzhiCenter();
		}
	}
	
	public void init(Activity act){
		mActivity = act;
		mThis = this;
		// Handler() binds to the Looper of the thread running init, so every queued call is
		// delivered there; on a thread without a Looper this constructor throws.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				try
				{
					switch (msg.what) {
					case MSG_FUNC_CALL:
						Bundle bundle=msg.getData();
						String functionName=bundle.getString(mFunctionKey);
						String jsonParam=bundle.getString(mParamKey);
						onFuncCall(functionName, jsonParam);
						break;
					default:
						break;
						}
					}
				catch(Throwable e)
				{
					// Any exception from onFuncCall is printed and swallowed here, so one failing
					// call does not break later message delivery.
					e.printStackTrace();
					
				}
			}
		};
	}

	
	/**
	 * The name and the parameters share one Bundle, and handleMessage reads them back under the
	 * same two keys.
	 */
	private void doCall(String functionName,String jsonParams){
		Message m=new Message();
		m.what=MSG_FUNC_CALL;
		
		Bundle bundle=new Bundle();
		bundle.putString(mParamKey, jsonParams);
		bundle.putString(mFunctionKey, functionName);
		m.setData(bundle);
		
		mHandler.sendMessage(m);
	}
	
	public static void jniCall(String functionName,String jsonParams){
		Log.d(TAG,"----jniCall:" + functionName);
		mThis.doCall(functionName, jsonParams);
	}
	
	// 跳转安智游戏中心
	public void goToAnzhiCenter(){
	}
	
	// 回调C++端
	public static void jniCallback(String functionName,String jsonParams){
		// Only these two names are handled; any other functionName falls through and nothing
		// happens.
		if(functionName.equals("onLogin")){
			String sessionId = null;
			try {
				JSONObject jsonobject = new JSONObject(jsonParams);
				// If jsonParams is not valid JSON or lacks "sid", sessionId stays null and is
				// still passed to DOTATribe.onLoginPlatform below.
				sessionId = jsonobject.getString("sid");
			} catch (Throwable e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage(), e);
			}
			Log.d(TAG, "----login-callback-to-DOTATribe-sessionId==" + sessionId);
			DOTATribe.onLoginPlatform(sessionId);
		}else if (functionName.equals("onPay")) {
			Log.d(TAG, "----支付完成，回调C++，向服务器请求验证");
			DOTATribe.onPayGoodsPlatform();
		}
	}
}
