/*
 * JUnit rule that gives each test a running AnswerServer with fresh data, routes HTTP through it,
 * and clears the app's cached static state. The port is static: the first test starts the server
 * on a free port (0), and later tests only reseed. after() drains outstanding requests through
 * quiet, which is built on await, which pumps the main looper.
 */
package com.brivolio.android.quickask;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import answerserver.AnswerServer;
import com.brivolio.android.quickask.utils.*;

/**
 * The tests' server: starts the answer server stand-in on a free port once, reseeds its data for each test (per class loader: Robolectric's
 * sandbox loads its own copy) and points the JVM's HTTP proxy at it, so the app's fixed hosts reach it.
 * Use as {@code @Rule public ServerRule server = new ServerRule();}, with {@code @LazyApplication(LazyApplication.LazyLoad.ON)}
 * on the test class so that the app starts after the prefs are reset.
 */
public class ServerRule extends ExternalResource {
	static int port;

	@Override
	protected void before() throws Throwable {
		if (port == 0)
			port = AnswerServer.start(0);
		else
			AnswerServer.reseed();
		// Sending plain HTTP through the local server as a proxy makes requests to any host land
		// on it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		// a fresh install: the prefs helpers keep the last test's prefs in a static
		for (Class<?> c : new Class<?>[] { AppPrefs.class, TaskPrefs.class, PlayPositionPrefs.class, GameHotPrefs.class,
				AttentionPrefs.class, HeadPrefs.class })
			ReflectionHelpers.setStaticField(c, "prefs", null);
		// and the last test's taps don't count as a double click
		ReflectionHelpers.setStaticField(ClickDebounce.class, "lastClickTime", 0L);
	}

	/** The last requests of a test call back within it, not in the next test. */
	@Override
	protected void after() {
		quiet();
	}

	/** Waits until the requests sent so far have been answered and their callbacks have run. */
	public static void quiet() {
		try {
			// Five rounds of wait, pause and idle, so callbacks that send further requests are
			// drained too. A false result from await after its time limit is ignored here.
			for (int quiet = 0; quiet < 5; quiet++) {
				await(() -> AnswerServer.busy.get() == 0);
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The server's data, to read what a job changed. */
	public static answerserver.Store store() {
		return AnswerServer.store;
	}

	/**
	 * Runs the main looper (where the HTTP stand-in delivers its callbacks from a background thread) until the
	 * condition holds, for at most about 10 s; returns whether it came to hold.
	 */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean())
				return true;
			// The condition is checked after each idle, so a condition that already holds returns
			// at once without sleeping.
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
		}
	}
}
