/*
 * Picks and drives the payment backend for the channel named in the app's ChannelID meta-data, and
 * offers helpers for package name, version name and network state. The constructor stores the
 * Activity in a static field that every static helper reads, so an instance must exist before
 * those helpers are called. initPayment creates a PaymentUC only for VERSION_UC and leaves payment
 * null on every other channel. The lifecycle hooks log and keep track of whether the app has left
 * the foreground, reading the channel again on each call.
 */
package com.zenlanor.mrd.PAT6_clientSdk_uc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

// SDK_UC,  异步多线程--回调C++
public class PaymentManager
{	
	private Payment	payment;
	/**
	 * Static, so constructing a second PaymentManager changes the Activity that every static
	 * helper and the checkNetwork dialog use.
	 */
	private static Activity curActivity = null;
	/**
	 * Cleared by onStop once the process is no longer in the foreground, and set back only by
	 * onResume on the VERSION_91 channel.
	 */
	private boolean isAppForeground = true;
	
	public PaymentManager(Activity activity) {
		curActivity = activity;
	}
	
	// 按渠道初始化支付
	public void initPayment(){
		// The manifest must carry a ChannelID meta-data string: without it getChannelID returns
		// null and this equals call throws; each branch test reads the package meta-data again.
		if (getChannelID().equals(ChannelConfig.VERSION_360)) {		    
			
		}else if (getChannelID().equals(ChannelConfig.VERSION_UC)) {
			// PaymentUC.init first runs Payment.init, which sets the static mThis that jniCall
			// needs.
			payment =  new PaymentUC(); // UC支付
			payment.init(curActivity);
		}
		
		else if (getChannelID().equals(ChannelConfig.VERSION_91)
				|| getChannelID().equals(ChannelConfig.VERSION_DUOKU)//android_duoku
				|| getChannelID().equals(ChannelConfig.VERSION_XIAOMI)
				|| getChannelID().equals(ChannelConfig.VERSION_WANDOUJIA_SDK)
				|| getChannelID().equals(ChannelConfig.VERSION_ANZHI)
				|| getChannelID().equals(ChannelConfig.VERSION_SOGOU_SDK)//android_sogou_sdk
				|| getChannelID().equals(ChannelConfig.VERSION_HUAWEI)) {
			
		}
	}
	
	
	public void onDestroy(){
		Log.d("PaymentManager", "----PaymentManager onDestroy()");
	}
	public void onPause(){
		Log.d("PaymentManager", "----PaymentManager onPause()");
		if(getChannelID().equals(ChannelConfig.VERSION_ANZHI)){
		}
	}
	
	public void onStop(){
		Log.d("PaymentManager", "----PaymentManager onStop()");
		// A stop while the package's process still ranks as foreground, for example when another
		// of its activities is in front, leaves the flag true.
		if(!isAppOnForeground()){
			isAppForeground = false;
		}
	}
	
	public void onResume() {
		Log.d("PaymentManager", "----PaymentManager onResume()");
		if(getChannelID().equals(ChannelConfig.VERSION_ANZHI)){
		}
		// Only the VERSION_91 channel restores the flag, so on other channels it stays false once
		// onStop has cleared it.
		if (getChannelID().equals(ChannelConfig.VERSION_91)) {
			if(!isAppForeground){
				isAppForeground = true;
			}
		}
	}
	
	
	// 判断本APP是否运行在前台
	public boolean isAppOnForeground(){
		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) curActivity
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = curActivity.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// getRunningAppProcesses may return null, and that case counts as not in the foreground.
		if (appProcesses == null)
			return false;
		// Only the process whose name equals the package name, the default process, is checked;
		// other processes of the app are ignored.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isForeground = true;
				break;
			}
		}
		return isForeground;
	}
	
	/** 判断网络是否打开，并打开设置网络界面
	 * @return 网络可用时为true
	 */
	public static boolean checkNetwork(){
		boolean isConnected = false;
		// When offline, the dialog is shown and false is returned at once; the button the user
		// presses later does not change this result.
		if(isNetworkAvailable(curActivity) == false) {
			AlertDialog.Builder ab = new AlertDialog.Builder(curActivity);// 用于创建警告框
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 跳转到系统设置界面
					Intent intent=new Intent("android.settings.SETTINGS");
					// Request code 0 lets the activity see the return from the settings screen in
					// onActivityResult.
					curActivity.startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
				}
			});

			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// Ends the whole process at once, skipping the normal Activity teardown.
					System.exit(0);
				}
			});
			ab.show();
		} else {
			Log.d("", "----init checkNetwork== ok !");
			isConnected = true;
		}
		return isConnected;
	}

	// 判断是否有网络
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the result is null and thus false; a network that is still
		// connecting is not CONNECTED and also gives false.
		NetworkInfo netInfo = mgr.getActiveNetworkInfo();
		return netInfo != null
				&& netInfo.getState() == NetworkInfo.State.CONNECTED;
	}

	/**
	 * @return 当前版本名称
	 */
	public static String getVersionName() {
		// Stays null if the package lookup throws NameNotFoundException.
		String versionName = null;
		PackageInfo packageInfo;
		try {
			packageInfo = curActivity.getPackageManager().getPackageInfo(getPackName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	
	/**
	 * @return 当前程序的应用程序包名
	 */
	public static String getPackName(){
		// Returned only when no Activity has been stored yet.
		String packName =  "error PackName";
		if(curActivity != null) packName = curActivity.getPackageName();
		return packName;
	}
	
	
	/**
	 * @return 当前ChannelID
	 */
	public static String getChannelID(){
		String channelID = null;
		ApplicationInfo appInfo;
		try {
			// Only NameNotFoundException is caught; Bundle.getString gives null when ChannelID is
			// absent or is not a string value.
			appInfo = curActivity.getPackageManager().getApplicationInfo(getPackName(), PackageManager.GET_META_DATA);
			channelID = appInfo.metaData.getString("ChannelID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelID;
	}
}
