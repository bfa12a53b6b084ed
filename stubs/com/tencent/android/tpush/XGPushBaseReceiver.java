// Stand-in for the XG push SDK (not served here): turns the push service's intents into the app's callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			onTextMessage(context, new XGPushTextMessage(intent));
			return;
		}
		int code = intent.getIntExtra("code", 0);
		String tag = intent.getStringExtra("tag");
		// Unlike the real SDK, which calls onNotifactionShowedResult when a notification is shown,
		// this stub never calls it, and an unmatched type is dropped.
		switch (String.valueOf(intent.getStringExtra("type"))) {
		case "click":
			onNotifactionClickedResult(context, new XGPushClickedResult(intent));
			break;
		case "register":
			onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra("token")));
			break;
		case "unregister":
			onUnregisterResult(context, code);
			break;
		case "settag":
			onSetTagResult(context, code, tag);
			break;
		case "deltag":
			onDeleteTagResult(context, code, tag);
			break;
		}
	}

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);
}
