// Stand-in for the XG push SDK (not served here): a registration's result, the device's token.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
	private final String deviceId;

	XGPushRegisterResult(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
