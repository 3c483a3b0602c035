/*
 * Receives broadcasts but takes no action; onReceive has an empty body.
 */
package com.mm.trukey.languagepack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeyboardBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
