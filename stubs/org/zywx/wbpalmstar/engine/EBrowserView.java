// Stand-in for the AppCan engine (not served here): its web view.
package org.zywx.wbpalmstar.engine;

import android.content.Context;
import android.webkit.WebView;

public class EBrowserView extends WebView {
	public EBrowserView(Context context) {
		super(context);
	}
}
