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
	public void onDeleteTagResult(Context arg0, int arg1, String arg2) {
		Log.i("PushRec", "删除标签结果：onDeleteTagResult " + arg2);
	}

	@Override
	public void onNotifactionClickedResult(Context arg0, XGPushClickedResult arg1) {
		Log.i("PushRec", "点击获取的消息内容：onNotifactionClickedResult " + arg1.getContent() + " title"
				+ arg1.getTitle());
		Intent intent = new Intent();
		intent.putExtra("pushMsg", arg1.getContent());
		intent.putExtra("pushMsgJson", arg1.getCustomContent());
		intent.setAction("com.jacksoft.xg.push");
		Log.d("PushRec", "发送广播");
		arg0.sendBroadcast(intent);
		ShareUtils.setPushMsg(arg0, arg1.getContent(), arg1.getCustomContent());

	}

	@Override
	public void onNotifactionShowedResult(Context arg0, XGPushShowedResult arg1) {
	}

	@Override
	public void onRegisterResult(Context arg0, int arg1, XGPushRegisterResult arg2) {
		Log.i("PushRec", "注册成功：onRegisterResult " + arg2.getDeviceId());
	}

	@Override
	public void onSetTagResult(Context arg0, int arg1, String arg2) {
		Log.i("PushRec", "设置标签结果：onSetTagResult " + arg2);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = message.getContent();
		Log.i("PushRec", "获取的消息内容：" + text);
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
	public void onUnregisterResult(Context arg0, int arg1) {
		Log.i("PushRec", "反注册结果：onUnregisterResult" + arg1);
	}

}
