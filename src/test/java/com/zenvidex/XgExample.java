/*
 * Runs a scripted session taken from the system property steps, printing the logs and every page
 * URL to stdout. Steps are separated by ';' and words by '|'. message and click steps broadcast a
 * push using the content and custom content words. Any other first word names a public UexXG
 * method, which is called reflectively with the remaining words as its String[] argument.
 */
package com.zenvidex;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.zywx.wbpalmstar.engine.EBrowserView;

import java.util.Arrays;

/** Plays the AppCan engine and the XG push server, with the steps that README.md tells of. */
@RunWith(RobolectricTestRunner.class)
public class XgExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		UexXG uex = new UexXG(app, new EBrowserView(app) {
			@Override
			public void loadUrl(String url) {
				System.out.println("page: " + url);
			}
		});
		for (String step : System.getProperty("steps", "").split(";")) {
			// The limit -1 keeps trailing empty words, so "message|hello|" still yields words[2]
			// as "" rather than a shorter array.
			String[] words = step.trim().split("\\|", -1);
			if (words[0].equals("message") || words[0].equals("click")) {
				UexXGTest.push(app, words[0].equals("click") ? "click" : null, words[1], words[2]);
			} else {
				// The cast to Object passes the array as the single argument instead of spreading
				// it as the varargs of invoke.
				UexXG.class.getMethod(words[0], String[].class).invoke(uex, (Object) Arrays.copyOfRange(words, 1, words.length));
				UexXGTest.idle();
			}
		}
	}
}
