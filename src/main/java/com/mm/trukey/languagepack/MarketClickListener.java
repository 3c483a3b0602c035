/*
 * Handles the dialog's positive button by opening marketUrl with a view intent and then closing
 * the activity.
 */
package com.mm.trukey.languagepack;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	MarketClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.marketUrl));
		// Starts the store in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If startActivity throws, for example when no app handles market URIs, finish is skipped
		// and a second dialog asks for a store to be installed.
		try
		{
			activity.startActivity(intent);
			activity.finish();
		}
		catch (Exception e)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("No valid market found");
			builder.setMessage("Please install supported android Market like Google Play Store / Amazon App Store");
			builder.show();
		}
	}
}
