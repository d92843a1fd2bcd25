/*
 * Shared helpers for the other tests, plus run(). run() launches the app with its log printed to
 * standard output and replays native calls from a file. Every helper call idles the main looper
 * afterwards, so posted work such as a pay answer is finished before the next call or assertion.
 * Log checks go through ShadowLog, which keeps lines until a test clears it.
 */
package com.zenlanor.mrd.DOTATribe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlanor.mrd.PAT6_clientSdk_uc.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: launches DOTATribe under Robolectric, then passes each line of the file
 * named by -Dcalls ("function json") to Payment.jniCall, as the native game would, printing the
 * app's log. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static ActivityController<DOTATribe> launch() {
		// setup() drives the activity through create, start and resume, so the returned controller
		// holds a resumed activity whose launch work is done.
		return Robolectric.buildActivity(DOTATribe.class).setup();
	}

	/** One native call, then the main looper runs until it is idle. */
	public static void call(String function, String json) {
		Payment.jniCall(function, json);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages that the app logged under a tag since the test began. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Lines stay for the whole test, so callers use ShadowLog.clear() when they want only what
		// follows.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		launch();
		String calls = System.getProperty("calls");
		// Without the property, run() is only a launch with its log printed.
		if (calls == null) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			int space = line.indexOf(' ');
			// The line is split at its first space. "doOrder {"OID":"a"}" gives doOrder with
			// {"OID":"a"}, and a bare "doLogin" gives doLogin with {}.
			call(space < 0 ? line : line.substring(0, space), space < 0 ? "{}" : line.substring(space + 1).trim());
		}
	}
}
