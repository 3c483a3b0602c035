/*
 * Robolectric tests of how MainActivity routes a launcher start, driven by which packages the
 * shadow package manager reports as installed. With both lite and full installed it starts the
 * lite package's LauncherSettingsActivity, with only full it starts full's, and it finishes either
 * way. With neither, a "TruKey not installed" dialog appears: its positive button opens a market
 * link for lite, or shows an error dialog if nothing can handle that link, and cancelling it
 * finishes the activity.
 */
package com.mm.trukey.languagepack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Adds a bare PackageInfo so lookups by this name succeed; tests call it before launch so the
	 * activity sees it on start.
	 */
	private static void install(String packageName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static MainActivity launch()
	{
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs the lifecycle through resume, so any routing done at start has already
		// happened when this returns.
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	private static void assertOpensSettingsOf(String packageName)
	{
		MainActivity activity = launch();
		// Reads the first intent the activity started; no other start is expected before it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertEquals(new ComponentName(packageName, "com.mm.trukey.LauncherSettingsActivity"), started.getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void opensLiteSettingsWhenBothAreInstalled()
	{
		install("com.mm.trukey.app.full");
		install("com.mm.trukey.app.lite");
		assertOpensSettingsOf("com.mm.trukey.app.lite");
	}

	@Test
	public void opensFullSettingsWhenOnlyFullIsInstalled()
	{
		install("com.mm.trukey.app.full");
		assertOpensSettingsOf("com.mm.trukey.app.full");
	}

	private static AlertDialog clickGetFromMarket()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("TruKey not installed", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click posted before the latest dialog is read
		// back; that is the error dialog if one was shown.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void marketButtonOpensMarketWhenNeitherIsInstalled()
	{
		MainActivity activity = launch();
		clickGetFromMarket();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.mm.trukey.app.lite&c=apps", started.getDataString());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsErrorWhenNoMarketAppExists()
	{
		MainActivity activity = launch();
		// Makes startActivity fail when no activity resolves the intent, standing in for a device
		// with no market app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AlertDialog error = clickGetFromMarket();
		assertEquals("No valid market found", shadowOf(error).getTitle());
		assertTrue(error.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void cancellingNotInstalledDialogFinishes()
	{
		MainActivity activity = launch();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		// Idles so the posted cancel handling runs before the finishing check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void receiverIsRegistered()
	{
		// An explicit component intent matches only the manifest entry for this receiver, so
		// exactly one result is expected.
		Intent broadcast = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), KeyboardBroadcastReceiver.class));
		assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(broadcast, 0).size());
	}
}
