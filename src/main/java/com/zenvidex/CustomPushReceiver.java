/*
 * Receives callbacks from the push SDK, logs registration, tag and unregister outcomes, and passes
 * on the content of clicked notifications and pass-through text messages. Each relayed message
 * goes two ways. It is sent as an in-app broadcast with action "com.jacksoft.xg.push" and extras
 * pushMsg and pushMsgJson, which UexXG.MyReceiver turns into a script callback. It is also saved
 * through ShareUtils, so that UexXG's init methods can pick it up later if no receiver handled it.
 */
package com.zenvidex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class CustomPushReceiver extends XGPushBaseReceiver {

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		Log.i("PushRec", "删除标签结果：onDeleteTagResult " + tagName);
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
		Log.i("PushRec", "点击获取的消息内容：onNotifactionClickedResult " + result.getContent() + " title"
				+ result.getTitle());
		// The action string and the extra keys must match what UexXG.MyReceiver filters on and
		// reads, or the message never reaches the script.
		Intent intent = new Intent();
		intent.putExtra("pushMsg", result.getContent());
		intent.putExtra("pushMsgJson", result.getCustomContent());
		intent.setAction("com.jacksoft.xg.push");
		Log.d("PushRec", "发送广播");
		context.sendBroadcast(intent);
		// Saving a copy keeps the message available to InitXgPush or InitXgUserPush when no UexXG
		// instance has registered its receiver yet.
		ShareUtils.setPushMsg(context, result.getContent(), result.getCustomContent());

	}

	/**
	 * Showing a notification needs no action here; content is relayed only when the user clicks
	 * it.
	 */
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
		Log.i("PushRec", "注册成功：onRegisterResult " + result.getDeviceId());
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		Log.i("PushRec", "设置标签结果：onSetTagResult " + tagName);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = message.getContent();
		Log.i("PushRec", "获取的消息内容：" + text);
		// A text message with null content is only logged and is neither broadcast nor stored.
		if (text != null) {
			Log.i("PushRec", "收到消息：：" + text + " JSON:" + message.getCustomContent());
			Intent intent = new Intent();
			intent.putExtra("pushMsg", message.getContent());
			intent.putExtra("pushMsgJson", message.getCustomContent());
			intent.setAction("com.jacksoft.xg.push");
			context.sendBroadcast(intent);
			ShareUtils.setPushMsg(context, message.getContent(), message.getCustomContent());
		}

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		Log.i("PushRec", "反注册结果：onUnregisterResult" + errorCode);
	}

}
