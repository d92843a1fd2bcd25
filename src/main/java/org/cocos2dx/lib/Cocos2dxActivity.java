/*
 * Hosts the game's GLSurfaceView as the activity's whole content and turns engine requests into
 * log lines or a feedback dialog. The requests arrive as Messages posted to myEventHandler on the
 * main looper. onCreate must run before hideGLView_ForUCPay or showGLView_ForUCPay, since both act
 * on the static view it sets. The view's render thread then follows the activity's resume and
 * pause. EngineGlueTest reads the lines logged under this tag to check what each request carried.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

/**
 * The engine's activity: its content is the game's GL view, and myEventHandler takes the messages
 * that Cocos2dxBehavior, Cocos2dxFeedback and Cocos2dxGameCenter send.
 */
public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	/** Static so that UCAgent can hide and show it around the UC pay UI. */
	private static GLSurfaceView mGLView = null;

	/**
	 * Bound to the main looper, so messages sent from any thread are handled one at a time on the
	 * UI thread. A Bundle missing the key that is read prints null for strings, 0 for the score
	 * and 0.0 for the percentage.
	 */
	public Handler myEventHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			// analytics
			case 1537:
				Log.d(TAG, "----beginLogEvent eventId==" + data.getString("eventId") + "--text==" + data.getString("text"));
				break;
			case 1538:
				Log.d(TAG, "----endLogEvent eventId==" + data.getString("eventId") + "--text==" + data.getString("text"));
				break;
			case 1539:
				Log.d(TAG, "----logEvent eventId==" + data.getString("eventId") + "--text==" + data.getString("text"));
				break;
			case 1540:
				Log.d(TAG, "----logEvent eventId==" + data.getString("eventId") + "--text==" + data.getString("text")
						+ "--label==" + data.getString("label"));
				break;
			// feedback
			case 1793:
				showFeedbackDialog();
				break;
			// game center: this build names no game center service, so each request is only logged
			case 2049:
				Log.d(TAG, "----isGameCenterAvailable");
				break;
			case 2050:
				Log.d(TAG, "----authenticateGameCenter");
				break;
			case 2051:
				Log.d(TAG, "----showLeaderBoard category==" + data.getString("category"));
				break;
			case 2052:
				// The score is read as a long, so a value past the int range, such as the test's
				// 5000000000, keeps every digit.
				Log.d(TAG, "----reportGameScore category==" + data.getString("category") + "--score==" + data.getLong("score"));
				break;
			case 2053:
				Log.d(TAG, "----submitAchievement identifier==" + data.getString("identifier")
						+ "--percentComplete==" + data.getDouble("percentComplete"));
				break;
			// Any other what value is dropped without a log line.
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in the static field so the static pay helpers can reach it. A later activity's
		// onCreate replaces the view they act on.
		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(new Cocos2dxRenderer());
		setContentView(mGLView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView needs these calls to pause and resume its render thread along with the
		// activity.
		mGLView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}

	public static void hideGLView_ForUCPay() {
		// INVISIBLE keeps the view's place in the layout. UCChannelTest sees it hidden after the
		// first queued task of an order and visible again once the pay answer is handled.
		mGLView.setVisibility(View.INVISIBLE);
		Log.d(TAG, "----GL view hidden for UC pay");
	}

	public static void showGLView_ForUCPay() {
		mGLView.setVisibility(View.VISIBLE);
		Log.d(TAG, "----GL view shown");
	}

	private void showFeedbackDialog() {
		// The typed text is read only when the positive button is clicked. There is no negative
		// button, so a dialog dismissed any other way logs nothing.
		final EditText text = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle("反馈")
				.setView(text)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d(TAG, "----feedback==" + text.getText());
					}
				})
				.show();
	}
}
