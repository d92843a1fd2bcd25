/*
 * Robolectric checks of what launching DOTATribe sets up. On the UC channel, UC init succeeds and
 * the float button is created. When the manifest names another ChannelID, no UC call is made.
 * PaymentManager reports the version, package and channel it reads from the manifest. Log lines
 * are read through StartApp.logs.
 */
package com.zenlanor.mrd.DOTATribe;

import static com.zenlanor.mrd.DOTATribe.StartApp.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenlanor.mrd.PAT6_clientSdk_uc.PaymentManager;

import cn.uc.gamesdk.UCGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void ucChannelStartInitialisesUcAndCreatesTheFloatButton() {
		// The SDK is one shared object, so the button is destroyed first. Otherwise a button left
		// by an earlier test would satisfy the last assertion without this launch.
		UCGameSDK.defaultSDK().destoryFloatButton(null);
		StartApp.launch();
		assertTrue(logs("UCAgent").contains("----init callback code==0--msg==init ok"));
		assertTrue(logs("UCAgent").contains("----createFloatButton callback--ok"));
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonCreated());
	}

	@Test
	public void anotherChannelMakesNoPayment() throws Exception {
		ActivityController<DOTATribe> controller = Robolectric.buildActivity(DOTATribe.class);
		// The meta-data is changed on the built activity before setup() runs onCreate, so the
		// other channel id is in place when launch reads it.
		shadowOf(controller.get().getPackageManager())
				.getInternalMutablePackageInfo("com.zenlanor.mrd.dtlm.uc")
				.applicationInfo.metaData.putString("ChannelID", "android_360");
		controller.setup();
		assertEquals("android_360", PaymentManager.getChannelID());
		assertTrue(logs("UCAgent").isEmpty());
		assertFalse(logs("Payment_UC").contains("----initSDK----"));
	}

	@Test
	public void appInfoComesFromTheManifest() {
		StartApp.launch();
		assertEquals("1.0", PaymentManager.getVersionName());
		assertEquals("com.zenlanor.mrd.dtlm.uc", PaymentManager.getPackName());
		assertEquals("android_uc", PaymentManager.getChannelID());
	}
}
