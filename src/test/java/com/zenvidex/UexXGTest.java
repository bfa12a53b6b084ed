/*
 * Robolectric tests that drive UexXG through its page-facing methods against a web view whose
 * loadUrl only records each URL in page, so the assertions read exactly what the plug-in sent to
 * JavaScript. Push traffic is played by broadcasting the intents that XGPushBaseReceiver.onReceive
 * dispatches on, then draining the main looper so the queued deliveries run before anything is
 * checked. UexXG.context and UexXG.softToken are static and outlive any one instance, so the tests
 * reset context first and read softToken right after a call.
 */
package com.zenvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.zywx.wbpalmstar.engine.EBrowserView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UexXGTest {
	/**
	 * The URL a page must get for content hello with custom content {"id":7}; other tests build
	 * their expectations from it by substitution, such as open and 8 for a click, or null for the
	 * custom part.
	 */
	static final String HELLO = "javascript:uexXG.cbXgPush(1,1,'{\"cmd\":\"hello\",json:{\"id\":7}}');";
	/**
	 * Access id and key for InitXgPush; XGPushManager.registerPush needs a positive id and a
	 * non-empty key before it makes a token.
	 */
	static final String[] INIT = { "2100000001", "AKEY" };

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Every URL loaded, in order, across all UexXG instances that open() makes in one test;
	 * assertPage checks only the last entry.
	 */
	private final List<String> page = new ArrayList<>();

	@Before
	public void noPageYet() {
		// UexXG.context is static, so without this reset a page opened in an earlier test could
		// still receive pushes in the next one.
		UexXG.context = null;
	}

	/**
	 * Each call makes a new UexXG, but all of them append to the same page list.
	 */
	private UexXG open() {
		return new UexXG(app, new EBrowserView(app) {
			@Override
			public void loadUrl(String url) {
				page.add(url);
			}
		});
	}

	/** Plays the push server: a message (type null) or a notification click. */
	static void push(Context app, String type, String content, String customContent) {
		// A null type picks ACTION_PUSH_MESSAGE, which onReceive turns into onTextMessage; any
		// other type goes out as ACTION_FEEDBACK and is dispatched on the type extra, so "click"
		// reaches onNotifactionClickedResult.
		app.sendBroadcast(new Intent(type == null ? XGPushBaseReceiver.ACTION_PUSH_MESSAGE : XGPushBaseReceiver.ACTION_FEEDBACK)
				.putExtra("type", type).putExtra("content", content).putExtra("custom_content", customContent));
		// Under Robolectric, sendBroadcast only queues delivery on the main looper; idle runs it
		// so the caller sees its effect.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertPage(String name, String token) {
		// Matches EUExBase.jsCallback with opCode 1 and dataType 0; for example, cbXgPush with
		// token abc must be javascript:uexXG.cbXgPush(1,0,'abc');.
		assertEquals("javascript:uexXG." + name + "(1,0,'" + token + "');", page.get(page.size() - 1));
	}

	private boolean logged(String tag, String text) {
		// Runs queued broadcasts first, such as the register or settag report that XGPushManager
		// sends, so their log lines exist before the search.
		idle();
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	@Test
	public void initXgPushHandsThePageTheHeldTokenAndRegisters() {
		UexXG uex = open();
		uex.InitXgPush(INIT);
		String token = UexXG.softToken;
		assertTrue(logged("PushRec", "onRegisterResult " + token));
		// A second id changes the token, because XGPushManager builds it as a name UUID over
		// accessId/accessKey/account; the page must still get the token held before this call, and
		// softToken must then differ.
		uex.InitXgPush(new String[] { "2100000002", "AKEY" });
		assertPage("cbXgPush", token);
		assertNotEquals(token, UexXG.softToken);
	}

	@Test
	public void registrationWithoutAccessKeyIsRefused() {
		open().InitXgPush(new String[] { "2100000001", "" });
		// The empty key makes registerPush call onFail with this exact message, and the test
		// expects it in the TPush log.
		assertTrue(logged("TPush", "access id or access key missing"));
	}

	@Test
	public void initXgUserPushRegistersUnderTheAccount() {
		UexXG uex = open();
		uex.InitXgUserPush(new String[] { "2100000001", "AKEY", "alice" });
		String alice = UexXG.softToken;
		// Only the account differs, which is enough to change the UUID; the page again gets the
		// earlier token.
		uex.InitXgUserPush(new String[] { "2100000001", "AKEY", "bob" });
		assertPage("cbXgPush", alice);
		assertNotEquals(alice, UexXG.softToken);
	}

	@Test
	public void setXgTagKeepsTheTag() {
		UexXG uex = open();
		uex.InitXgPush(INIT);
		uex.SetXgTag(new String[] { "vip" });
		// The tag callback carries the token held since INIT.
		assertPage("cbXgTag", UexXG.softToken);
		assertTrue(logged("PushRec", "onSetTagResult vip"));
	}

	@Test
	public void delXgTagDropsTheTag() {
		UexXG uex = open();
		uex.SetXgTag(new String[] { "vip" });
		uex.DelXgTag(new String[] { "vip" });
		// Nothing registered in this test, so the expected token is empty.
		assertPage("cbXgTag", "");
		assertTrue(logged("PushRec", "onDeleteTagResult vip"));
	}

	@Test
	public void setInstallChannelKeepsTheChannel() {
		open().SetInstallChannel(new String[] { "store" });
		assertPage("cbXgTag", "");
		// The channel must land in the XGPushConfig preferences under the key channel.
		assertEquals("store", app.getSharedPreferences("XGPushConfig", Context.MODE_PRIVATE).getString("channel", null));
	}

	@Test
	public void pushMessageReachesTheOpenPage() {
		// A UexXG that is cleaned and then replaced by a new one must not double the delivery: the
		// page gets exactly one URL, and nothing is left for ShareUtils.getPushMsg.
		open().clean();
		open();
		push(app, null, "hello", "{\"id\":7}");
		assertEquals(Collections.singletonList(HELLO), page);
		assertEquals("", ShareUtils.getPushMsg(app));
	}

	@Test
	public void notificationClickReachesTheOpenPage() {
		open();
		push(app, "click", "open", "{\"id\":8}");
		// A click must reach the page in the same shape as a message, with its own content and
		// custom content substituted.
		assertEquals(Collections.singletonList(HELLO.replace("hello", "open").replace('7', '8')), page);
	}

	@Test
	public void messageKeptWithNoPageIsHandedToTheNextInitOnce() {
		// Pushed while no page is open, so the message has to be kept until a later init.
		push(app, null, "hello", "{\"id\":7}");
		UexXG uex = open();
		uex.InitXgPush(INIT);
		uex.InitXgPush(INIT);
		// Entry 0 is the init's own callback; the kept message must follow it, and the second init
		// must not send it again.
		assertEquals(HELLO, page.get(1));
		assertEquals(1, Collections.frequency(page, HELLO));
	}

	@Test
	public void messageWithoutCustomContentReachesThePageAsNull() {
		push(app, null, "hello", "");
		open().InitXgPush(INIT);
		push(app, null, "hello", "");
		// Empty custom content shows up as null in the JSON, both when the message was kept and
		// when it arrives live; subList skips the init's own callback at entry 0.
		assertEquals(Collections.nCopies(2, HELLO.replace("{\"id\":7}", "null")), page.subList(1, 3));
	}

	@Test
	public void messageWithoutContentIsIgnored() {
		open();
		// A null content must send nothing to the page and keep nothing for
		// ShareUtils.getPushJsonMsg.
		push(app, null, null, "{\"id\":7}");
		assertTrue(page.isEmpty());
		assertEquals("", ShareUtils.getPushJsonMsg(app));
	}
}
