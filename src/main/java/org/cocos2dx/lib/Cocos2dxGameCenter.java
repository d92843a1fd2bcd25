/*
 * Relays game-service requests to the hosting Cocos2dxActivity. Each method posts a Message with
 * its own what code to the activity's myEventHandler, attaching a Bundle only when the request
 * carries arguments. The methods are void, so results such as availability or authentication come
 * back only through the handler, not here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

public class Cocos2dxGameCenter {
	private final Context mContext;
	
	public Cocos2dxGameCenter(Context pContext) {
		this.mContext = pContext;
	}
	
	public void isGameCenterAvailable(){
		Message msg = new Message();
		// game center availability message code
		msg.what = 2049;
		((Cocos2dxActivity) mContext).myEventHandler.sendMessage(msg);
	}
	
	public void authenticateGameCenter(){
		Message msg = new Message();
		// game center authentication message code
		msg.what = 2050;
		((Cocos2dxActivity) mContext).myEventHandler.sendMessage(msg);
	}
	
	public void showLeaderBoard(String category) {
		Message msg = new Message();
		// show leaderboard message code
		msg.what = 2051;
		Bundle bundle = new Bundle();
		bundle.putString("category", category);
		msg.setData(bundle);
		((Cocos2dxActivity) mContext).myEventHandler.sendMessage(msg);
	}
	
	/**
	 * The score travels as a long under the score key, next to the category string that names the
	 * board.
	 */
	public void reportGameScore(String category, long score){
		Message msg = new Message();
		// report score message code
		msg.what = 2052;
		Bundle bundle = new Bundle();
		bundle.putString("category", category);
		bundle.putLong("score", score);
		msg.setData(bundle);
		((Cocos2dxActivity) mContext).myEventHandler.sendMessage(msg);
	}
	
	/**
	 * percentComplete is stored unchanged as a double, and no range is checked here.
	 */
	public void submitAchievement(String identifier, double percentComplete){
		Message msg = new Message();
		// submit achievement message code
		msg.what = 2053;
		Bundle bundle = new Bundle();
		bundle.putString("identifier", identifier);
		bundle.putDouble("percentComplete", percentComplete);
		msg.setData(bundle);
		((Cocos2dxActivity) mContext).myEventHandler.sendMessage(msg);
	}
}
