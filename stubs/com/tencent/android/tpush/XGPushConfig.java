// Stand-in for the XG push SDK (not served here): keeps its settings and the token on the device.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("XGPushConfig", Context.MODE_PRIVATE);
	}

	public static void enableDebug(Context context, boolean debug) {
		// This stub only stores the flag, while the real SDK turns on its debug logging.
		prefs(context).edit().putBoolean("debug", debug).commit();
	}

	public static void setAccessId(Context context, long accessId) {
		prefs(context).edit().putLong("accessId", accessId).commit();
	}

	public static void setAccessKey(Context context, String accessKey) {
		prefs(context).edit().putString("accessKey", accessKey).commit();
	}

	public static void setInstallChannel(Context context, String channel) {
		prefs(context).edit().putString("channel", channel).commit();
	}

	public static String getToken(Context context) {
		return prefs(context).getString("token", "");
	}
}
