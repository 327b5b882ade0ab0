/*
 * Registers a fixed WeChat app id with the WeChat open SDK each time this receiver gets a
 * broadcast; the API object is created with a null id, and registerApp supplies the id.
 */
package com.evvizo.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		api.registerApp("YOUR_WX_APP_ID");

	}

}
