// Stand-in for the XG push SDK (not served here): a push message, read from the service's intent.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
	private final String content;
	private final String customContent;

	XGPushTextMessage(Intent intent) {
		content = intent.getStringExtra("content");
		customContent = intent.getStringExtra("custom_content");
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}
}
