/*
 * Forwards analytics event calls to the hosting activity. Each method packs its strings into a
 * Bundle on a new Message tagged with an event code, then posts it to the activity's
 * myEventHandler. The handling runs later on that handler's thread, and these calls return at
 * once.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

public class Cocos2dxBehavior {

	/**
	 * Must be a Cocos2dxActivity, because every method casts it; any other Context makes the send
	 * throw ClassCastException.
	 */
	private final Context mContext;
	
	public Cocos2dxBehavior(Context pContext) {
		this.mContext = pContext;
	}
	
	public void behaviorLogEvent(String eventId, String text) {
		Message msg = new Message();
		// log event message code handled by Cocos2dxActivity
		msg.what = 1539;
		Bundle bundle = new Bundle();
		bundle.putString("eventId", eventId);
		bundle.putString("text", text);
		msg.setData(bundle);
		((Cocos2dxActivity)this.mContext).myEventHandler.sendMessage(msg);
	}
	
	public void behaviorLogEventWithLabel(String eventId, String text, String label) {
		Message msg = new Message();
		// log event with label message code
		msg.what = 1540;
		Bundle bundle = new Bundle();
		bundle.putString("eventId", eventId);
		bundle.putString("text", text);
		bundle.putString("label", label);
		msg.setData(bundle);
		((Cocos2dxActivity)this.mContext).myEventHandler.sendMessage(msg);
	}
	
	/**
	 * The begin and end variants use the same eventId and text keys and differ only in the what
	 * code, which is how the handler tells them apart.
	 */
	public void behaviorBeginLogEvent(String eventId, String text) {
		Message msg = new Message();
		// begin log event message code
		msg.what = 1537;
		Bundle bundle = new Bundle();
		bundle.putString("eventId", eventId);
        bundle.putString("text", text);
		msg.setData(bundle);
		((Cocos2dxActivity)this.mContext).myEventHandler.sendMessage(msg);
	}
	
	public void behaviorEndLogEvent(String eventId, String text) {
		Message msg = new Message();
		// end log event message code
		msg.what = 1538;
		Bundle bundle = new Bundle();
		bundle.putString("eventId", eventId);
        bundle.putString("text", text);
		msg.setData(bundle);
		((Cocos2dxActivity)this.mContext).myEventHandler.sendMessage(msg);
	}
}
