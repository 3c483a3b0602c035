/*
 * On launch, hands off to the settings activity of an installed TruKey app and closes itself. The
 * lite package is checked before the full one. If neither is found, it shows a dialog: cancelling
 * it finishes the activity through FinishOnCancelListener, and its button opens marketUrl through
 * MarketClickListener.
 */
package com.mm.trukey.languagepack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;

import com.mm.trukey.languagepack.czech.R;

public class MainActivity extends Activity
{
	private static String fullAppPackage = "com.mm.trukey.app.full";
	private static String liteAppPackage = "com.mm.trukey.app.lite";
	/**
	 * When set, onCreate replaces both package names before the checks, and the dialog shows the
	 * other icon.
	 */
	private boolean amazonVariant = false;

	/**
	 * MarketClickListener reads this to build its view intent.
	 */
	String marketUrl = "market://details?id=com.mm.trukey.app.lite&c=apps";

	private void showNotInstalledDialog()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("TruKey not installed");
		if (!amazonVariant)
		{
			builder.setIcon(R.drawable.market);
		}
		else
		{
			builder.setIcon(R.drawable.amazonlogo);
		}
		builder.setMessage(
				"This is TruKey Language pack. Please download TruKey main Applicaion from Android Market.");

		builder.setOnCancelListener(new FinishOnCancelListener(this));

		builder.setPositiveButton("Get from Market", new MarketClickListener(this))
				.show();
	}

	/**
	 * Detects a package by trying to look it up: getPackageInfo throws NameNotFoundException for
	 * an unknown name, and that maps to false.
	 */
	public static boolean isPackageInstalled(String packagename, Context context)
	{
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try
		{
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			installed = false;
		}
		return installed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This swap must happen before the lookups below, because they read these static fields.
		if (amazonVariant)
		{
			fullAppPackage = "com.mm.trukey.app.amzn";
			liteAppPackage = "com.mm.trukey.app.underground";
		}

		// Lite is checked first, so when both apps are installed the lite app's settings screen is
		// launched.
		if (isPackageInstalled(liteAppPackage, getApplicationContext()))
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.setClassName(liteAppPackage,
					"com.mm.trukey.LauncherSettingsActivity");
			startActivity(intent);
			// Closing here means the user does not land on this blank activity when leaving the
			// launched screen.
			finish();
		}
		else if (isPackageInstalled(fullAppPackage, getApplicationContext()))
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.setClassName(fullAppPackage,
					"com.mm.trukey.LauncherSettingsActivity");
			startActivity(intent);
			finish();
		}
		else
		{
			showNotInstalledDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

}
