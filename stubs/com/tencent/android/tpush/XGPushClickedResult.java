// Stand-in for the XG push SDK (not served here): a clicked notification, its message and title.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends XGPushTextMessage {
	private final String title;

	XGPushClickedResult(Intent intent) {
		super(intent);
		title = intent.getStringExtra("title");
	}

	public String getTitle() {
		return title;
	}
}
