/*
 * Drives Cocos2dxBehavior, Cocos2dxFeedback and Cocos2dxGameCenter against a launched DOTATribe
 * and checks the lines Cocos2dxActivity logs for them. Each test makes its calls, then idles the
 * main looper so the queued messages are handled. It then compares the whole log list for that
 * tag, so order, exact text and the absence of extra lines all count.
 */
package com.zenlanor.mrd.DOTATribe;

import static com.zenlanor.mrd.DOTATribe.StartApp.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.cocos2dx.lib.Cocos2dxBehavior;
import org.cocos2dx.lib.Cocos2dxFeedback;
import org.cocos2dx.lib.Cocos2dxGameCenter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EngineGlueTest {

	@Test
	public void analyticsEventsReachTheLog() {
		Cocos2dxBehavior behavior = new Cocos2dxBehavior(StartApp.launch().get());
		behavior.behaviorBeginLogEvent("battle", "start");
		behavior.behaviorEndLogEvent("battle", "end");
		behavior.behaviorLogEvent("shop", "open");
		behavior.behaviorLogEventWithLabel("shop", "buy", "gems");
		// The requests only reach myEventHandler as main-looper messages. Before this idle none of
		// them has been logged.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("----beginLogEvent eventId==battle--text==start",
				"----endLogEvent eventId==battle--text==end",
				"----logEvent eventId==shop--text==open",
				"----logEvent eventId==shop--text==buy--label==gems"), logs("Cocos2dxActivity"));
	}

	@Test
	public void feedbackDialogSendsTheTypedText() {
		new Cocos2dxFeedback(StartApp.launch().get()).showFeedbackDialog();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("more heroes");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList("----feedback==more heroes"), logs("Cocos2dxActivity"));
	}

	@Test
	public void gameCenterRequestsReachTheLogWithTheirValues() {
		Cocos2dxGameCenter gameCenter = new Cocos2dxGameCenter(StartApp.launch().get());
		gameCenter.isGameCenterAvailable();
		gameCenter.authenticateGameCenter();
		gameCenter.showLeaderBoard("arena");
		// A score above the int range shows the value stays a long all the way to the log line.
		gameCenter.reportGameScore("arena", 5000000000L);
		// 62.5 is exact in binary, so its printed form is fixed.
		gameCenter.submitAchievement("first-win", 62.5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("----isGameCenterAvailable", "----authenticateGameCenter",
				"----showLeaderBoard category==arena",
				"----reportGameScore category==arena--score==5000000000",
				"----submitAchievement identifier==first-win--percentComplete==62.5"), logs("Cocos2dxActivity"));
	}
}
