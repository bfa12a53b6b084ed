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
	public static String softToken;

	public static Context context;
	private MyReceiver myReceiver;

	public UexXG(Context paramContext, EBrowserView paramEBrowserView) {
		super(paramContext, paramEBrowserView);
		if (context == null) {
			context = paramContext;
			softToken = XGPushConfig.getToken(context);
			that = this;
		}
		myReceiver = new MyReceiver();
		IntentFilter fliter = new IntentFilter();
		fliter.addAction("com.jacksoft.xg.push");
		mContext.registerReceiver(myReceiver, fliter, Context.RECEIVER_NOT_EXPORTED);
	}

	static final String func_dialog_callback = "uexFtpClient.cbTest_showInputDialog";
	static final String func_activity_callback = "uexFtpClient.cbStartActivityForResult";
	static final String func_on_callback = "javascript:uexFtpClient.onCallBack";

	@Override
	protected boolean clean() {
		mContext.unregisterReceiver(myReceiver);
		return false;
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if ("com.jacksoft.xg.push".equals(arg1.getAction())) {
				ShareUtils.setPushMsg(mContext, "", "");
				Bundle bundle = arg1.getExtras();
				if (bundle == null) {
					return;
				}
				String pushMsg = bundle.getString("pushMsg");
				String pushJsonMsg = bundle.getString("pushMsgJson");
				Log.d("TPush", "GPS获取接收到的信息:" + pushMsg + "    " + pushJsonMsg);
				jsCallback("uexXG.cbXgPush", 1, 1, "{\"cmd\":\"" + pushMsg + "\",json:" + ("".equals(pushJsonMsg) ? "null" : pushJsonMsg) + "}");
			}
		}

	}

	public void InitXgPush(String[] paramArrayOfString) {

		XGPushConfig.enableDebug(context, false);
		XGPushConfig.setAccessId(context, Long.parseLong(paramArrayOfString[0]));
		XGPushConfig.setAccessKey(context, paramArrayOfString[1]);
		jsCallback("uexXG.cbXgPush", 1, 0, XGPushConfig.getToken(context));
		String json = ShareUtils.getPushMsg(mContext);
		String json1 = ShareUtils.getPushJsonMsg(mContext);
		ShareUtils.setPushMsg(mContext, "", "");
		if (json != null && !"".equals(json)) {
			Log.d("TPush", "获取推送消息:" + json + "    " + json1);
			jsCallback("uexXG.cbXgPush", 1, 1, "{\"cmd\":\"" + json + "\",json:" + ("".equals(json1) ? "null" : json1) + "}");
		}

		Log.w("TPush", "***************注册接口 *****************************************************");
		XGIOperateCallback callback = new XGIOperateCallback() {

			@Override
			public void onSuccess(Object data, int errCode) {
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

	public void InitXgUserPush(String[] paramArrayOfString) {

		XGPushConfig.enableDebug(context, false);
		XGPushConfig.setAccessId(context, Long.parseLong(paramArrayOfString[0]));
		XGPushConfig.setAccessKey(context, paramArrayOfString[1]);
		jsCallback("uexXG.cbXgPush", 1, 0, XGPushConfig.getToken(context));
		String json = ShareUtils.getPushMsg(mContext);
		String json1 = ShareUtils.getPushJsonMsg(mContext);
		ShareUtils.setPushMsg(mContext, "", "");
		if (json != null && !"".equals(json)) {
			Log.d("TPush", "获取推送消息:" + json + "    " + json1);
			jsCallback("uexXG.cbXgPush", 1, 1, "{\"cmd\":\"" + json + "\",json:" + ("".equals(json1) ? "null" : json1) + "}");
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
		XGPushManager.registerPush(context, paramArrayOfString[2], callback);
	}

	public void SetXgTag(String[] paramArrayOfString) {
		XGPushManager.setTag(context, paramArrayOfString[0]);
		jsCallback("uexXG.cbXgTag", 1, 0, XGPushConfig.getToken(context));
		Log.w("TPush", "***************设置标签：" + paramArrayOfString[0] + "*****************************************************");
	}

	public void SetInstallChannel(String[] param) {
		XGPushConfig.setInstallChannel(context, param[0]);
		jsCallback("uexXG.cbXgTag", 1, 0, XGPushConfig.getToken(context));
		Log.w("TPush", "***************预置标签，安装渠道：" + param[0] + "*****************************************************");
	}

	public void DelXgTag(String[] paramArrayOfString) {
		XGPushManager.deleteTag(context, paramArrayOfString[0]);
		jsCallback("uexXG.cbXgTag", 1, 0, XGPushConfig.getToken(context));
		Log.w("TPush", "***************删除标签：" + paramArrayOfString[0] + "*****************************************************");
	}

}
