// Stand-in for the XG push SDK (not served here), whose push server can't be had: makes the token from
// its inputs, keeps the tags, and reports to the app's receiver as the push service would.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
	public static void registerPush(Context context, XGIOperateCallback callback) {
		registerPush(context, null, callback);
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		SharedPreferences prefs = XGPushConfig.prefs(context);
		long accessId = prefs.getLong("accessId", 0);
		String accessKey = prefs.getString("accessKey", "");
		if (accessId <= 0 || accessKey.isEmpty()) {
			callback.onFail(null, -1, "access id or access key missing");
			return;
		}
		// The real SDK gets the token from the push server, but this stub derives it from the id,
		// key and account, so the same inputs always give the same token.
		String token = UUID.nameUUIDFromBytes((accessId + "/" + accessKey + "/" + account).getBytes()).toString();
		prefs.edit().putString("token", token).commit();
		callback.onSuccess(token, 0);
		report(context, "register", "token", token);
	}

	public static void setTag(Context context, String tag) {
		editTag(context, tag, true);
	}

	public static void deleteTag(Context context, String tag) {
		editTag(context, tag, false);
	}

	public static boolean isEnableService(Context context) {
		return true;
	}

	private static void editTag(Context context, String tag, boolean add) {
		SharedPreferences prefs = XGPushConfig.prefs(context);
		Set<String> tags = new HashSet<>(prefs.getStringSet("tags", new HashSet<String>()));
		if (add) {
			tags.add(tag);
		} else {
			tags.remove(tag);
		}
		// Tags are kept only on the device and reported back, not sent to a push server as the
		// real SDK does.
		prefs.edit().putStringSet("tags", tags).commit();
		report(context, add ? "settag" : "deltag", "tag", tag);
	}

	private static void report(Context context, String type, String name, String value) {
		context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra("type", type).putExtra(name, value));
	}
}
