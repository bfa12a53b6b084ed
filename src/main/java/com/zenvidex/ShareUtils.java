/*
 * Keeps the single most recent push message and its custom JSON in the private preferences file
 * "XGPushData", one slot each, so every write replaces the previous message. Callers clear the
 * slots by writing empty strings, and both getters return "" when nothing has been stored.
 */
package com.zenvidex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ShareUtils {
	public static void setPushMsg(Context context, String pushMsg, String pushMsgJson) {
		SharedPreferences sh = context.getSharedPreferences("XGPushData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sh.edit();
		editor.putString("pushMsg", pushMsg);
		editor.putString("pushMsgJson", pushMsgJson);
		// commit writes synchronously, so a getter called right after this sees the new values.
		editor.commit();
	}

	public static String getPushMsg(Context context) {
		SharedPreferences sh = context.getSharedPreferences("XGPushData", Context.MODE_PRIVATE);
		String pushMsg = sh.getString("pushMsg", "");
		String pushMsgJson = sh.getString("pushMsgJson", "");
		Log.d("TPush", "从本地取推送消息[pushMsg]:" + pushMsg);
		Log.d("TPush", "从本地取推送消息[pushMsgJson]:" + pushMsgJson);
		return pushMsg;
	}

	public static String getPushJsonMsg(Context context) {
		SharedPreferences sh = context.getSharedPreferences("XGPushData", Context.MODE_PRIVATE);
		String pushMsgJson = sh.getString("pushMsgJson", "");
		Log.d("TPush", "从本地取推送消息[pushMsgJson]:" + pushMsgJson);
		return pushMsgJson;
	}
}
