/*
 * Exposes push setup and tag operations to the web engine's script layer as methods taking string
 * arrays, and forwards incoming pushes to the script callback uexXG.cbXgPush. Each instance
 * registers a receiver for the push broadcast in its constructor and removes it in clean. The
 * first instance created stores its context in static fields, which every instance then uses for
 * SDK calls, while each instance's own mContext handles preferences and receiver registration. The
 * init methods set the access id and key, report the current token, replay any message ShareUtils
 * stored, and then register with the push service.
 */
package com.zenvidex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

public class UexXG extends EUExBase {
	public static UexXG that;
	/**
	 * Starts as the token the SDK holds at first construction and is replaced by the token a
	 * successful registration delivers.
	 */
	public static String softToken;

	public static Context context;
	private MyReceiver myReceiver;

	public UexXG(Context ctx, EBrowserView view) {
		super(ctx, view);
		// Guarded by the null check, so only the first constructor call sets the static context,
		// softToken and that; later instances leave them unchanged.
		if (context == null) {
			context = ctx;
			softToken = XGPushConfig.getToken(context);
			that = this;
		}
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jacksoft.xg.push");
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; CustomPushReceiver sends
		// from this app, so its broadcasts still arrive.
		mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	static final String func_dialog_callback = "uexFtpClient.cbTest_showInputDialog";
	static final String func_activity_callback = "uexFtpClient.cbStartActivityForResult";
	static final String func_on_callback = "javascript:uexFtpClient.onCallBack";

	@Override
	protected boolean clean() {
		// Pairs with the registration in the constructor; Android throws IllegalArgumentException
		// if the same receiver is unregistered twice.
		mContext.unregisterReceiver(myReceiver);
		return false;
	}

	/**
	 * The empty string the stored JSON slot holds when cleared becomes the literal null, so ""
	 * yields json:null, while any other value is inserted verbatim.
	 */
	private static String jsonOrNull(String json) {
		return "".equals(json) ? "null" : json;
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context ctx, Intent intent) {
			if ("com.jacksoft.xg.push".equals(intent.getAction())) {
				// Clears the stored copy first, because this live delivery already reaches the
				// script and the init methods would otherwise replay the same message.
				ShareUtils.setPushMsg(mContext, "", "");
				Bundle bundle = intent.getExtras();
				// With no extras nothing is forwarded, but the stored copy has already been
				// cleared.
				if (bundle == null) {
					return;
				}
				String pushMsg = bundle.getString("pushMsg");
				String pushJsonMsg = bundle.getString("pushMsgJson");
				Log.d("TPush", "GPS获取接收到的信息:" + pushMsg + "    " + pushJsonMsg);
				// Built by concatenation: pushMsg hi with JSON {"a":1} gives
				// {"cmd":"hi",json:{"a":1}}. Message callbacks pass 1 as the third argument, while
				// token callbacks pass 0.
				jsCallback("uexXG.cbXgPush", 1, 1, "{\"cmd\":\"" + pushMsg + "\",json:" + jsonOrNull(pushJsonMsg) + "}");
			}
		}

	}

	/**
	 * param[0] must be a decimal access id, or Long.parseLong throws NumberFormatException;
	 * param[1] is the access key. The token reported here is whatever the SDK currently holds,
	 * which can differ from the one later passed to onSuccess.
	 */
	public void InitXgPush(String[] param) {

		XGPushConfig.enableDebug(context, false);
		XGPushConfig.setAccessId(context, Long.parseLong(param[0]));
		XGPushConfig.setAccessKey(context, param[1]);
		jsCallback("uexXG.cbXgPush", 1, 0, XGPushConfig.getToken(context));
		String pushMsg = ShareUtils.getPushMsg(mContext);
		String pushJsonMsg = ShareUtils.getPushJsonMsg(mContext);
		// Both slots are read, then cleared before forwarding, so a stored message is replayed at
		// most once; nothing is sent when the stored text is empty.
		ShareUtils.setPushMsg(mContext, "", "");
		if (pushMsg != null && !"".equals(pushMsg)) {
			Log.d("TPush", "获取推送消息:" + pushMsg + "    " + pushJsonMsg);
			jsCallback("uexXG.cbXgPush", 1, 1, "{\"cmd\":\"" + pushMsg + "\",json:" + jsonOrNull(pushJsonMsg) + "}");
		}

		Log.w("TPush", "***************注册接口 *****************************************************");
		XGIOperateCallback callback = new XGIOperateCallback() {

			@Override
			public void onSuccess(Object data, int errCode) {
				// The registration outcome only updates softToken and logs; it is not forwarded to
				// the script.
				softToken = data.toString();
				Log.w("TPush", "***************onSuccess ********************************************");
				Log.d("TPush",
						XGPushManager.isEnableService(mContext) + "注册成功，设备token为：" + data);
				System.out.println("data:" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.w("TPush", "***************onFail **********************************************");
				Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
			}

		};
		XGPushManager.registerPush(context, callback);
	}

	/**
	 * Follows the same steps as InitXgPush, except that param[2] is passed to registerPush as an
	 * extra string argument, so the array needs three entries.
	 */
	public void InitXgUserPush(String[] param) {

		XGPushConfig.enableDebug(context, false);
		XGPushConfig.setAccessId(context, Long.parseLong(param[0]));
		XGPushConfig.setAccessKey(context, param[1]);
		jsCallback("uexXG.cbXgPush", 1, 0, XGPushConfig.getToken(context));
		String pushMsg = ShareUtils.getPushMsg(mContext);
		String pushJsonMsg = ShareUtils.getPushJsonMsg(mContext);
		ShareUtils.setPushMsg(mContext, "", "");
		if (pushMsg != null && !"".equals(pushMsg)) {
			Log.d("TPush", "获取推送消息:" + pushMsg + "    " + pushJsonMsg);
			jsCallback("uexXG.cbXgPush", 1, 1, "{\"cmd\":\"" + pushMsg + "\",json:" + jsonOrNull(pushJsonMsg) + "}");
		}

		Log.w("TPush", "***************注册接口 *****************************************************");
		XGIOperateCallback callback = new XGIOperateCallback() {

			@Override
			public void onSuccess(Object data, int errCode) {
				softToken = data.toString();
				Log.w("TPush", "***************onSuccess ********************************************");
				Log.d("TPush", XGPushManager.isEnableService(mContext) + "注册成功，设备token为：" + data);

			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.w("TPush", "***************onFail **********************************************");
				Log.d("TPush", "注册失败了，错误码：" + errCode + ",错误信息：" + msg);
			}

		};
		XGPushManager.registerPush(context, param[2], callback);
	}

	/**
	 * Returns as soon as the request is issued, answering uexXG.cbXgTag with the current token
	 * rather than the tag result, which only CustomPushReceiver's tag callbacks log.
	 */
	public void SetXgTag(String[] param) {
		XGPushManager.setTag(context, param[0]);
		jsCallback("uexXG.cbXgTag", 1, 0, XGPushConfig.getToken(context));
		Log.w("TPush", "***************设置标签：" + param[0] + "*****************************************************");
	}

	/**
	 * Uses the same callback name, uexXG.cbXgTag, as the tag methods, so the script cannot tell
	 * this reply from theirs by name.
	 */
	public void SetInstallChannel(String[] param) {
		XGPushConfig.setInstallChannel(context, param[0]);
		jsCallback("uexXG.cbXgTag", 1, 0, XGPushConfig.getToken(context));
		Log.w("TPush", "***************预置标签，安装渠道：" + param[0] + "*****************************************************");
	}

	/**
	 * As with setTag, the deletion outcome arrives only in onDeleteTagResult, where it is logged.
	 */
	public void DelXgTag(String[] param) {
		XGPushManager.deleteTag(context, param[0]);
		jsCallback("uexXG.cbXgTag", 1, 0, XGPushConfig.getToken(context));
		Log.w("TPush", "***************删除标签：" + param[0] + "*****************************************************");
	}

}
