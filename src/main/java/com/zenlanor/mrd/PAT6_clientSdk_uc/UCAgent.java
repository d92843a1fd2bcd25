/*
 * Wraps the UC game SDK for a Cocos2d-x activity: SDK start-up, login, logout, role data, payment,
 * the floating button and the exit dialog. Each SDK call answers asynchronously through a
 * callback, and outcomes reach the game only through the UCAgentListener given to the constructor.
 * The object's fields carry state between calls. doOrder stores the order that dopay reads.
 * doSubmitExtendData stores the role that dopay reads, so role data should be submitted before
 * paying. initSDK registers LogoutListener and creates the floating button on success, and a -10
 * code from login or logout runs initSDK again.
 */
package com.zenlanor.mrd.PAT6_clientSdk_uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.zenlanor.mrd.DOTATribe.DOTATribe;
import com.zenlanor.mrd.constant.Constant;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC account login & payment & leave platform package.
 */
public class UCAgent {

    /**
     * UC agent listener.
     */
    public interface UCAgentListener {
        /**
         * Only doLogin calls this, and only with UC_LOGIN_OK; despite the parameter name, the
         * string is a JSON object such as {"sid":"abc"}, not a bare session id.
         */
        void onLoginResult(UCLoginResult result, String sessionID);
        /**
         * Called only from LogoutListener on code 0, with the SDK's message passed through
         * unchanged.
         */
        void onLogoutResult(UCLogoutResult result, String logoutJson);
        /**
         * Called only on pay code 0 with {"OID":<game order id>,"OPC":0}; the SDK's own order id
         * is logged but not included.
         */
        void onPayResult(UCPayResult result, String orderJson);
        void onOrderResult(UCOrderResult tn, String msg);
    }

    /* The TAG */
    public static final String TAG = "UCAgent";

    /* The cpId when UC callback. */
    public static int Cpid_UC = Constant.Cpid_UC;

    /* The gameId when UC callback. */
    public static int Gameid_UC = Constant.Gameid_UC;

    /* The serverId when UC callback. */
    public static int Serverid_UC = Constant.Serverid_UC;

    /* The Apikey when UC callback. */
    public static String ApiKey_UC = Constant.ApiKey_UC;

    /* The servername when UC callback. */
    public static String servername = "";

    /* Debug mode. */
    public static boolean debugMode = false;

    /* -------------------------------------------------------------------------------------- */

    /* The goodsRegisterId when receive uc callback. */
    private String goodsRegisterId = "";
    /**
     * Whole order request parsed by doOrder; it is kept after the four fields are copied out of
     * it.
     */
    private JSONObject productJson;
    /**
     * Game order id from "OID". It is sent in the pay custom info and read again when the pay
     * callback fires, so a new doOrder before that callback changes the OID that is reported.
     */
    private String cpOrderId;
    /**
     * Stays null until doSubmitExtendData parses valid JSON; dopay reads "roleId" and "roleName"
     * from it.
     */
    private JSONObject extendDataJson;

    /**
     * UC login result.
     */
    enum UCLoginResult {
        UC_LOGIN_OK,
        UC_LOGIN_CANCEL,
        UC_LOGIN_FAILED,
    }

    /**
     * UC logout result.
     */
    enum UCLogoutResult {
        UC_Logout_OK,
        UC_Logout_ERROR,
    }

    /**
     * UC pay result.
     */
    enum UCPayResult {
        UC_PAY_OK,
        UC_PAY_CANCEL,
        UC_PAY_FAILED,
    }

    /**
     * UC order result.
     */
    enum UCOrderResult {
        UC_ORDER_OK,
        UC_ORDER_ERROR,
    }

    /**
     * UCLogoutListener.
     */
    public class LogoutListener implements UCCallbackListener<String>{
        @Override
        public void callback(int code, String msg){
            Log.d(TAG,"----logout callback code=="+code+"--msg=="+msg);

            try{
                switch(code){
                    //退出成功
                    case 0:
                        Log.d(TAG,"----logout callback--success");
                        ucListener.onLogoutResult(UCLogoutResult.UC_Logout_OK, msg);
                        break;

                    // Code -2 is only logged, so the game gets no logout callback for it.
                    case -2:
                        Log.d(TAG,"----logout callback-- fail");
                        break;

                    //初始化时缺少配置信息或配置信息错误
                    case -10:
                        Log.d(TAG,"----logout callback--not init");
                        // Re-running init here registers a new LogoutListener and may create the
                        // floating button again; it does not retry the logout.
                        initSDK();
                        break;

                    //没登录
                    case -11:
                        Log.d(TAG,"----logout callback--not login");
                        // A logout request made while no user is signed in turns into a login
                        // prompt, whose result arrives through doLogin's callback.
                        doLogin();
                        break;

                    default:
                        break;
                }
            }catch(Throwable e){
                // The catch covers Throwable, so an exception from ucListener, including a null
                // listener, is logged here and does not reach the SDK.
                e.printStackTrace();
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /* -------------------------------------------------------------------------------------- */

    /* Device oriented. */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    /* -------------------------------------------------------------------------------------- */
    /**
     * Log level enum
     * LOGLEVEL_DEBUG: debug.
     * LOGLEVEL_WARN: warning.
     * LOGLEVEL_ERROR: Error.
     */
    public static final int LOGLEVEL_DEBUG = 2;
    public static final int LOGLEVEL_WARN = 1;
    public static final int LOGLEVEL_ERROR = 0;

    /* -------------------------------------------------------------------------------------- */

    /* Enable game account. */
    public static boolean enableGameAccount = false;

    /* Private data. */
    private Activity mActivity;         // running activity
    private String mPNAME="";
    /**
     * Price taken from "PPRICE" by doOrder and passed unchanged as the pay amount, e.g. 6 stays 6.
     */
    private int mPRICE=0;
    /**
     * Every result goes through this listener. Outside LogoutListener, a null listener throws
     * NullPointerException inside the SDK callback.
     */
    public UCAgentListener ucListener;  // UC callback listener

    /**
     * Constructor function.
     * @param activity      the activity
     * @param ucAgentListener  UC callback listener
     */
    public UCAgent(Activity activity, UCAgentListener ucAgentListener) {
        // Nothing is started here; initSDK must be called before login, pay or the floating button
        // can work.
        mActivity = activity;
        ucListener = ucAgentListener;
    }

    /**
     * Initialize the UC SDK.
     */
    public void initSDK() {
        // When the network check fails, init is skipped with no callback and no retry, and later
        // SDK calls report -10.
        if (PaymentManager.checkNetwork() ) {   // 判断网络是否正常。
            GameParamInfo gpi = new GameParamInfo();
            gpi.setCpId(Cpid_UC);
            gpi.setGameId(Gameid_UC);
            gpi.setServerId(Serverid_UC);
            gpi.setFeatureSwitch(new FeatureSwitch(true, false));
            try {
                // LogoutListener
                UCGameSDK.defaultSDK()
                        .setLogoutNotifyListener(new LogoutListener());
                // screen
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
                // login ui switch
                UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

                // SDK init
                UCGameSDK.defaultSDK().initSDK(mActivity, UCLogLevel.DEBUG,
                        debugMode, gpi, new UCCallbackListener<String>() {
                            @Override
                            public void callback(int code, String msg) {
                                Log.d(TAG, "----init callback code==" + code
                                        + "--msg==" + msg);
                                // Only code 0 creates the floating button; other codes are logged
                                // and nothing is retried.
                                switch (code) {
                                    case 0:
                                        createFloatButton();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } catch (Exception e) {
                // Exceptions from the setup or init calls are logged only, and the caller is not
                // told that init did not start.
                e.printStackTrace();
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Do login.
     */
    public void doLogin() {
        try {
            // The result comes later in the callback; this method returns at once.
            Log.d(TAG, "----UCGameSDK.defaultSDK().login()");
            UCGameSDK.defaultSDK().login(mActivity, new UCCallbackListener<String>() {
                public void callback(int code, String msg) {
                    Log.d(TAG,"----Login callback code=="+code+"--msg=="+msg);
                    switch(code){
                        //登录成功
                        case 0:
                            // The sid is read only after code 0. org.json drops a key whose value
                            // is null, so a null sid gives "{}" rather than {"sid":null}.
                            String sid = UCGameSDK.defaultSDK().getSid();
                            Log.d(TAG,"----Login ok");
                            JSONObject loginVerifyJson = new JSONObject();
                            try {
                                loginVerifyJson.put("sid", sid);
                            } catch (Exception e) {
                                Log.e(TAG, "finishLoginProcess: make json string error!!!");
                            }
                            String loginVerifyJsonStr = loginVerifyJson.toString();
                            ucListener.onLoginResult(UCLoginResult.UC_LOGIN_OK, loginVerifyJsonStr);
                            break;

                        //初始化时缺少配置信息或配置信息错误
                        case -10:
                            // Init is restarted but the login is not; the caller must call doLogin
                            // again once init succeeds.
                            initSDK();
                            break;

                        // Cancelled or failed logins fall through here, so the game is not
                        // notified of them.
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Do logout.
     */
    public void doLogout() {
        try {
            // The outcome is delivered later to the LogoutListener that initSDK registered, not to
            // this method.
            UCGameSDK.defaultSDK().logout();
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Do submit extended data.
     */
    public void doSubmitExtendData(String paramJson) {
    	
        try {
			// The field is assigned before the submit, so input such as
			// {"roleId":"r1","roleName":"Ann"} is what dopay later uses. If parsing fails, the
			// previous role data is kept and nothing is submitted.
			extendDataJson = new JSONObject(paramJson);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", extendDataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Logged even when parsing failed, so this line does not confirm a submit.
        Log.d(TAG, "----doSubmitExtendData--ok");
    }

    /**
     * Do order.
     * @param paramJson
     */
    public  void doOrder(String paramJson) {
        try {
            // Example: {"PID":"g1","OID":"o42","PPRICE":6,"PNAME":"Gems"} sets goodsRegisterId g1,
            // cpOrderId o42, mPRICE 6 and mPNAME Gems. org.json's getInt also accepts "6" as a
            // string.
            productJson = new JSONObject(paramJson);
            // getString and getInt throw on a missing key, so the fields after it keep their
            // previous values. No pay starts in that case.
            goodsRegisterId = productJson.getString("PID");
            cpOrderId = productJson.getString("OID");
            mPRICE = productJson.getInt("PPRICE");
            mPNAME = productJson.getString("PNAME");
            Log.d(TAG,"----点击商品-mPNAME=="+ mPNAME + "-mPRICE=="+mPRICE+"-goodsRegisterId"+goodsRegisterId);
        } catch(JSONException e) {
                    e.printStackTrace();
                    return;
        }

       // Reached only when all four keys were read.
       dopay();

    }
    /**
     * 调用UC SDK支付
     */
    public void dopay(){
        // The GL view stays hidden while the SDK's pay screen is open; the pay callback shows it
        // again for every result code.
        Cocos2dxActivity.hideGLView_ForUCPay();
        PaymentInfo payInfo = new PaymentInfo();
        payInfo.setAllowContinuousPay(true);
        JSONObject cpCustomInfo = new JSONObject();
        try {
            // Builds the pass-through JSON, e.g. {"appkey":…,"orderId":"o42","apiKey":…,"cpId":…}.
            // Because cpOrderId comes from the last doOrder, a direct dopay call reuses that order
            // id.
            cpCustomInfo.put("appkey", ChannelConfig.getBillingAppkey(false));
            cpCustomInfo.put("orderId", cpOrderId);
            cpCustomInfo.put("apiKey", ApiKey_UC);
            cpCustomInfo.put("cpId", Cpid_UC);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        payInfo.setCustomInfo(cpCustomInfo.toString());//设置透传信息
        Log.d(TAG, "----setCustomInfo");
        payInfo.setServerId(Serverid_UC);
        String roleId = "";
        String roleName = "";
        try {
            // Without submitted role data, both values stay empty. If "roleId" exists but
            // "roleName" is missing, roleId is kept and roleName stays "".
            if (extendDataJson != null) {
                roleId = extendDataJson.getString("roleId");
                roleName = extendDataJson.getString("roleName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payInfo.setRoleId(roleId);// 设置游戏角色 ID
        payInfo.setRoleName(roleName);// 设置游戏角色名称
        float money_uc = Float.intBitsToFloat(mPRICE);//返回由参数所指定的单精度float 值所组成的浮点数值（位集合）
        Log.d(TAG, "----money_uc=="+money_uc);
        // The amount is mPRICE exactly as the order request gave it, with no scaling.
        payInfo.setAmount(mPRICE);// 设置用户购买总金额
        try {
            UCGameSDK.defaultSDK().pay(mActivity, payInfo,
                    new UCCallbackListener<OrderInfo>() {
                        @Override
                        public void callback(int code, OrderInfo orderInfo) {

                            Log.d(TAG,"----dopay callback code=="+code+"--OrderInfo=="+orderInfo);
                            // Shown before the switch so the view comes back whatever the result
                            // code is.
                            Cocos2dxActivity.showGLView_ForUCPay();
                            switch (code) {
                                case 0:
                                    // These SDK order details are only logged; the game receives
                                    // its own order id instead.
                                    String orderId = orderInfo.getOrderId();
                                    float amount = orderInfo.getOrderAmount();
                                    int payWay = orderInfo.getPayWay();
                                    String payWayName = orderInfo.getPayWayName();
                                    Log.d(TAG,"----dopay callback ok orderId=="+orderId+"--amount=="+amount+"--payWay=="+payWay+"--payWayName=="+payWayName);

                                    JSONObject payResultJson = new JSONObject();
                                    try {
                                        // Reads cpOrderId when the callback fires, e.g.
                                        // {"OID":"o42","OPC":0}.
                                        payResultJson.put("OID", cpOrderId);
                                        payResultJson.put("OPC", 0);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.e(TAG, "----finishPayProcess: make json string error!!!");
                                        // Leaves the switch without notifying the listener when
                                        // the result JSON cannot be built.
                                        break;
                                    }
                                    ucListener.onPayResult(UCPayResult.UC_PAY_OK, payResultJson.toString());
                                    break;
                                // Cancel (-500) and not-initialized (-10) are only logged, so the
                                // game gets no pay result. Unlike login and logout, -10 here does
                                // not restart init.
                                case -500:
                                    Log.d(TAG,"----dopay callback cancel");
                                    break;
                                case -10:
                                    Log.d(TAG,"----dopay callback no init");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }

    }

    /* -------------------------------------------------------------------------------------- */

    /**
     * 创建浮动按钮
     */
    public void createFloatButton(){
        try {
            // Called from initSDK's success callback, so the button exists only after init has
            // finished.
            UCGameSDK.defaultSDK().createFloatButton(mActivity, new UCCallbackListener<String>() {
                /**
                 * 处理回调
                 *
                 * @param code 回调结果
                 * @param data 回调数据
                 */
                @Override
                public void callback(int code, String data) {
                    switch (code) {
                        case 0:
                            Log.d(TAG,"----createFloatButton callback--ok");
                            break;

                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 显示浮动按钮
     */
    public void doshowFloatButton(){
        try {
            // Showing and hiding use the same call and position; only the last boolean differs.
            UCGameSDK.defaultSDK().showFloatButton(mActivity, 100.0, 10.0, true);
        } catch (UCCallbackListenerNullException ucee) {
            ucee.printStackTrace();
        }
        Log.d(TAG,"----doshowFloatButton");
    }

    /**
     * 隐藏浮动按钮
     */
    public void dohideFloatButton(){
        try {
            UCGameSDK.defaultSDK().showFloatButton(mActivity, 100.0, 10.0, false);
        } catch (UCCallbackListenerNullException ucee) {
            ucee.printStackTrace();
        }

        Log.d(TAG,"----dohideFloatButton");

    }

    /**
     * 打开SDK内的 “退出” 界面。
     */
    public void exitUCSDK(){
        // Opens the SDK's exit dialog. The callback acts only on -702, and every other code leaves
        // the game running.
        UCGameSDK.defaultSDK().exitSDK(mActivity, new UCCallbackListener<String>() {
            /**
             * 处理回调
             *
             * @param code 回调结果
             * @param data 回调数据
             */
            @Override
            public void callback(int code, String data) {

                switch (code) {
                    case -702:
                        // 用户确认退出
                        destroyFloatButton();   // 关闭浮动按钮
                        mActivity.finish();     // 退出游戏
                        DOTATribe.quit();       // 通知游戏退出
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs as soon as the dialog is requested, before the user has chosen.
        Log.d(TAG,"----exitUCSDK");

    }

    /**
     * 销毁浮动按钮
     */
    public void destroyFloatButton( ){
        Log.d(TAG,"----destroyFloatButton calling...");
        // Uses the same activity that created the button.
        UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
    }



}
