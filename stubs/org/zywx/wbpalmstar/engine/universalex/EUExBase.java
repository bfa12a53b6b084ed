// Stand-in for the AppCan engine (not served here): a plug-in's base, which answers the page through jsCallback.
package org.zywx.wbpalmstar.engine.universalex;

import android.content.Context;

import org.zywx.wbpalmstar.engine.EBrowserView;

public abstract class EUExBase {
	public Context mContext;
	protected EBrowserView mBrwView;

	public EUExBase(Context context, EBrowserView view) {
		mContext = context;
		mBrwView = view;
	}

	public void jsCallback(String name, int opCode, int dataType, String data) {
		mBrwView.loadUrl("javascript:" + name + "(" + opCode + "," + dataType + ",'" + data + "');");
	}

	protected abstract boolean clean();
}
