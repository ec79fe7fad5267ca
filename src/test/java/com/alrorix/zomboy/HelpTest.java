/*
 * Opens Help from main menu item 2, presses the dialog's positive button and checks the started
 * intent: a chooser wrapping an ACTION_SEND email whose subject starts with "Support Request: "
 * and ends with model, release, SDK level, brand, incremental build and product, each preceded by
 * "x".
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpOkStartsAnEmailChooserWithTheDeviceInTheSubject() {
		GameDriver game = GameDriver.startAtMenu();
		game.touch(game.menuItem(2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Help!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle(0) runs work already queued on the main looper without moving the clock.
		game.idle(0);

		// Robolectric records started intents instead of launching them; this takes the latest
		// one.
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		String subject = email.getStringExtra(Intent.EXTRA_SUBJECT);
		assertTrue(subject, subject.startsWith("Support Request: "));
		// The order of the device fields in the subject matters, since the whole tail is matched.
		assertTrue(subject, subject.endsWith("x" + Build.MODEL + "x" + Build.VERSION.RELEASE + "x" + Build.VERSION.SDK_INT + "x"
				+ Build.BRAND + "x" + Build.VERSION.INCREMENTAL + "x" + Build.PRODUCT));
	}
}
