/*
 * Holds the channel identifiers that PaymentManager compares with the app's ChannelID meta-data to
 * choose a payment backend, plus a live and a test billing key pair; everything is static and
 * getBillingAppkey picks one key by a flag.
 */
package com.zenlanor.mrd.PAT6_clientSdk_uc;

public class ChannelConfig {
	
	// 渠道号，与 meta-data 中的 ChannelID 对应
	public final static String VERSION_BAISI      = "android_baisi";
	public final static String VERSION_91         = "android_91";
	public final static String VERSION_APPSTORE   = "android_appstore"; 
	public final static String VERSION_MUZHIWAN   = "android_muzhiwan";
	public final static String VERSION_TB         = "android_tb";
	public final static String VERSION_SANXINGAPP = "android_sanxingapp";
	public final static String VERSION_OPPO       = "android_oppo";
	public final static String VERSION_WANDOUJIA  = "android_wandoujia";  
    public final static String VERSION_360 = "android_360";
    public final static String VERSION_SOUGOU = "android_sougou";
    public final static String VERSION_HUAWEI = "android_huawei";
    public final static String VERSION_BAORUAN = "android_baoruan";
    public final static String VERSION_XIAOMI     = "android_xiaomi";
    /**
     * VERSION_UC is the only channel for which PaymentManager.initPayment creates a Payment
     * object, a PaymentUC; the other constants are either tested without effect or compared
     * nowhere in PaymentManager.
     */
    public final static String VERSION_UC = "android_uc";
    
    public final static String VERSION_DUOKU = "android_duoku";
    public final static String VERSION_SHIZIMAO = "android_shizimao";
    
    public final static String VERSION_MEITU = "android_meitu";
    public final static String VERSION_DUOMI = "android_duomi";
    public final static String VERSION_NDUOSHICHANG = "android_nduoshichang";
    public final static String VERSION_ZAKER = "android_zaker";
    public final static String VERSION_PAPA = "android_papa";
    public final static String VERSION_HTC = "android_htc";
    public final static String VERSION_SANXINGYOUXIQUAN = "android_sanxingyouxiquan";
    public final static String VERSION_JINLI = "android_jinli";
    public final static String VERSION_WANDOUJIA_SDK = "android_wandoujia_sdk";
    public final static String VERSION_SOGOU_SDK = "android_sogou_sdk";
    public final static String VERSION_SOGOU = "android_sogou";
    public final static String VERSION_ANZHI = "android_anzhi";
    
    public final static String VERSION_YOUTUDOU = "android_youtudou";
    public final static String VERSION_KUWO = "android_kuwo";
    public final static String VERSION_JINSHAN = "android_jinshan";
    public final static String VERSION_SONY = "android_sony";
    public final static String VERSION_ZHONGXING = "android_zhongxing";
    public final static String VERSION_CHANGYOU = "android_changyou";
    
	/**
	 * Unlike the test pair below, the live pair is not final, so it can be reassigned at runtime,
	 * and getBillingAppkey(false) returns whatever value billingAppKey holds at the moment of the
	 * call.
	 */
	public static  String billingAppKey  = "YOUR_BILLING_APP_KEY";
	public static  String billingAppsecret = "YOUR_BILLING_APP_SECRET"; 
	public  final static String billingAppKey_test  = "YOUR_TEST_BILLING_APP_KEY";
	public  final static String billingappsecret_test = "YOUR_TEST_BILLING_APP_SECRET";
	
	/**
	 * Example: getBillingAppkey(true) returns billingAppKey_test, and getBillingAppkey(false)
	 * returns the current billingAppKey; the secret fields have no selector of their own.
	 */
	public static String getBillingAppkey(boolean isTest ){
		if(isTest){
			return  ChannelConfig.billingAppKey_test; 
		}else{
			return  ChannelConfig.billingAppKey; 
		}
	}
	
	/**
	 * Gives the same result as getBillingAppkey(true) for callers that do not carry a flag.
	 */
	public static String getTestBillingAppkey(){
		return  ChannelConfig.billingAppKey_test; 
	}
}
