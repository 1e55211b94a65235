package com.welmezo.android.sdy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.welmezo.android.sdy.activity.SplashActivity;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.server.StandInServer;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Runs the app under Robolectric as Android would: launches an activity, lets the app's threads and main looper run,
 * starts the activities and services the app starts, hands results back, until nothing more happens.
 */
public class AppDriver {
	/**
	 * The application Robolectric set up for this test; activities, services and preferences all
	 * go through it.
	 */
	final Application app = RuntimeEnvironment.getApplication();
	/** The activities on the back stack, the top last, with the request code each was started for. */
	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Runs parallel to stack, index for index. -1 marks an activity started by launch(Class),
	 * which is never handed a result.
	 */
	final List<Integer> requestCodes = new ArrayList<>();

	{
		// This instance initializer runs once per driver, before any activity starts, so each
		// driver begins with an empty static order cache.
		com.welmezo.android.sdy.SdyApplication.cache.clear(); // a new run of the app: its static order cache starts empty
	}
	/** Intents the app started for a device or another app (no component), the last one last. */
	public final List<IntentForResult> outside = new ArrayList<>();

	/** Starts the app at SplashActivity as a user who logged in before (autoLogin on); returns the screen reached. */
	public Activity startAs(StandInServer server, String userId) {
		// The server has to know this refresh token before the splash screen sends the saved one.
		server.refreshTokens.put(userId, "refresh-" + userId);
		// Saves the login the splash screen reads: this user as the last one, with autoLogin 1 and
		// the same refresh token, encrypted by encrypt3DES.
		PreferenceUtil.saveData(app, new Data("lastUser", userId), new Data("user", "{\"" + userId + "\":{\"autoLogin\":1,\"refreshToken\":\""
				+ CryptoUtils.encrypt3DES("refresh-" + userId, "REPLACE_WITH_SECRET_KEY_".getBytes()) + "\"}}"));
		return launch(SplashActivity.class);
	}

	public Activity launch(Class<? extends Activity> type) {
		return launch(new Intent(app, type), -1);
	}

	@SuppressWarnings("unchecked")
	Activity launch(Intent intent, int requestCode) {
		try {
			// The class comes from the intent's component. An intent without one would fail here,
			// which is why settle diverts those to outside.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// Only a live top is paused and stopped. A finishing one is left for popFinished to
			// destroy.
			if (!stack.isEmpty() && !top().isFinishing())
				stack.get(stack.size() - 1).pause().stop();
			ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
			stack.add(c);
			requestCodes.add(requestCode);
			c.setup();
			// settle may start further activities, each through launch again, so this returns
			// whatever ends up on top.
			return settle();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the app until it settles (about half a second of app time without anything new) and returns the top activity. */
	public Activity settle() {
		int quiet = 0;
		// At most 600 rounds of 50 ms, which is 30 s of looper time. The loop ends after 10 quiet
		// rounds in a row, about half a second.
		for (int round = 0; round < 600 && quiet < 10; round++) {
			// Advances the main looper's clock 50 ms and runs every task falling due in that time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			quiet++;
			Intent service = shadowOf(app).getNextStartedService();
			if (service != null) {
				startService(service);
				quiet = 0;
			}
			// Nothing can be started while the stack is empty.
			IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
			if (next != null && next.intent.getComponent() == null) {
				outside.add(next); // for a device or another app (camera, crop, dialer): the test answers it
				next = null;
			}
			if (next != null) {
				// launch settles the new activity itself, so this loop stops here instead of going
				// on under a stale top.
				launch(next.intent, next.requestCode);
				return top();
			}
			// Popping a finished activity or a live app thread both count as activity and restart
			// the quiet count.
			if (popFinished() || appThreadRunning())
				quiet = 0;
			try {
				// A real sleep, so the app's own threads make progress in wall-clock time. Polling
				// is quicker right after something happened.
				Thread.sleep(quiet < 3 ? 20 : 50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// Null once every activity has finished.
		return stack.isEmpty() ? null : top();
	}

	/** Whether one of the app's own threads (its XxxThread classes) is still at work. */
	static boolean appThreadRunning() {
		// Only threads whose class is declared in the app's package count. A plain Thread running
		// an app Runnable is not seen.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.isAlive() && t.getClass().getName().startsWith("com.welmezo.android.sdy."))
				return true;
		return false;
	}

	/** Destroys finished activities; the one below a finished top gets its result and comes back. */
	boolean popFinished() {
		boolean changed = false;
		// Walks from the top down, so removing index i leaves the lower indices still to visit
		// unshifted.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i).get();
			if (!a.isFinishing())
				continue;
			// Read before the removal, while the index still points at this activity.
			boolean wasTop = i == stack.size() - 1;
			// The result is taken before destroy.
			int resultCode = shadowOf(a).getResultCode();
			Intent data = shadowOf(a).getResultIntent();
			int requestCode = requestCodes.get(i);
			stack.remove(i).pause().stop().destroy();
			requestCodes.remove(i);
			if (wasTop && !stack.isEmpty()) {
				// Only a finished top passes its result to the activity below, and only when it
				// was started for a result (request code 0 or more).
				if (requestCode >= 0)
					shadowOf(top()).receiveResult(a.getIntent(), resultCode, data);
				// The revealed activity goes through restart, start and resume, as on a return to
				// it.
				stack.get(stack.size() - 1).restart().start().resume();
			}
			changed = true;
		}
		return changed;
	}

	@SuppressWarnings("unchecked")
	void startService(Intent intent) {
		try {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// Each start builds a new service instance with startId 1. None is ever destroyed
			// here.
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks a view of the top activity and runs the app until it settles. */
	public Activity click(int id) {
		View v = top().findViewById(id);
		if (v == null)
			throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top());
		v.performClick();
		return settle();
	}

	/** Clicks the row at position (as the list's listener gets it) of a list of the top activity and runs the app until it settles. */
	public Activity clickItem(int listId, int position) {
		View v = top().findViewById(listId);
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) (v instanceof com.handmark.pulltorefresh.library.PullToRefreshBase
				? ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) v).getRefreshableView() : v);
		// The row view is built fresh from the adapter, so rows off screen can be clicked too. The
		// listener gets the position and the adapter's item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		return settle();
	}

	/** Clicks a view (a button its adapter binds) in the row at position of a list of the top activity and runs the app until it settles. */
	public Activity clickInRow(int listId, int position, int viewId) {
		View v = top().findViewById(listId);
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) (v instanceof com.handmark.pulltorefresh.library.PullToRefreshBase
				? ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) v).getRefreshableView() : v);
		// The button sits on a freshly built row, not the displayed one. This works only if the
		// adapter sets the button's listener in getView.
		View button = list.getAdapter().getView(position, null, list).findViewById(viewId);
		if (button.getVisibility() != View.VISIBLE)
			throw new AssertionError("row " + position + " hides " + app.getResources().getResourceEntryName(viewId));
		button.performClick();
		return settle();
	}

	/** Hands the top activity the result of the last intent it started for a device or another app, as that app would, and runs the app until it settles. */
	public Activity answer(int resultCode, Intent data) {
		// Answers the last outside intent. This throws IndexOutOfBoundsException when none was
		// recorded.
		shadowOf(top()).receiveResult(outside.get(outside.size() - 1).intent, resultCode, data);
		return settle();
	}

	/** Types into a text field of the top activity. */
	public void type(int id, String text) {
		((TextView) top().findViewById(id)).setText(text);
	}

	/** The texts of the top activity's visible text views, in layout order. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		collect(top().getWindow().getDecorView(), out);
		return out;
	}

	static void collect(View v, List<String> out) {
		// A hidden view is skipped along with all its children. Empty texts are left out.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** A list of the top activity (the list inside a pull-to-refresh one). */
	AdapterView<?> list(int listId) {
		View v = top().findViewById(listId);
		return (AdapterView<?>) (v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v);
	}

	/** The position (as its list counts, headers too) of the first row showing the text. */
	int position(int listId, String text) {
		AdapterView<?> list = list(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			List<String> texts = new ArrayList<>();
			// Each row is built fresh by the adapter, so rows not on screen are searched too.
			collect(list.getAdapter().getView(i, null, (ViewGroup) list), texts);
			if (texts.contains(text))
				return i;
		}
		throw new AssertionError("no row " + text + " on " + top());
	}

	/** The texts of every row of a list of the top activity (the list shows only what fits on the screen). */
	List<String> rowTexts(int listId) {
		AdapterView<?> list = list(listId);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			collect(list.getAdapter().getView(i, null, (ViewGroup) list), out);
		return out;
	}

	/** A server call as the app makes it, by the user's token (another user's, staff pricing a parcel, say); returns the reply. */
	static JsonObject call(StandInServer server, String method, String body, String userId) {
		try {
			// The token is registered for the user before the request, so the server can map the
			// header back to that user.
			server.tokens.put("test-" + userId, userId);
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT + "/estate/api/platform.proc?method=" + method).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("token", "test-" + userId);
			try (OutputStream os = c.getOutputStream()) {
				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
			try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
				// With the "\\A" delimiter the whole body is read as one token. An empty body
				// makes next() throw.
				return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A server call that must succeed. */
	static JsonObject post(StandInServer server, String method, String body, String userId) {
		JsonObject r = call(server, method, body, userId);
		// Only the errorCode "00000000" counts as success. Anything else fails the test with the
		// whole reply.
		if (!"00000000".equals(r.get("errorCode").getAsString()))
			throw new AssertionError(method + ": " + r);
		return r;
	}

	/** The row of the server's store table whose key holds the value, or null. */
	static JsonObject row(StandInServer server, String table, String key, String value) {
		for (JsonElement e : server.db.getAsJsonArray(table))
			if (value.equals(str(e.getAsJsonObject(), key)))
				return e.getAsJsonObject();
		return null;
	}

	/** A value of a store row as text ("" when absent). */
	static String str(JsonObject o, String key) {
		// A missing key and a JSON null both read as "".
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
