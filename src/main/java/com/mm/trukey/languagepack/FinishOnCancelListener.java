/*
 * Closes the given activity when its dialog is cancelled rather than dismissed through a button.
 */
package com.mm.trukey.languagepack;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	final MainActivity activity;
	
	FinishOnCancelListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
