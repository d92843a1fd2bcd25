/*
 * Asks the hosting Cocos2dxActivity to show a feedback dialog by posting a Message with no
 * arguments to its myEventHandler.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Message;

public class Cocos2dxFeedback {
	private final Context mContext;
	
	public Cocos2dxFeedback(Context pContext) {
		this.mContext = pContext;
	}
	
	public void showFeedbackDialog() {
		Message msg = new Message();
		// show feedback dialog message code
		msg.what = 1793;
		((Cocos2dxActivity)this.mContext).myEventHandler.sendMessage(msg);
	}
}
