/*
 * Robolectric shadows that let the framework's own TabHost, TabSpec, ActivityGroup and TabActivity
 * code run, plus a LocalActivityManager shadow that builds each tab's activity with an
 * ActivityController. The empty shadow classes declare no @Implementation methods, so calls on
 * those classes go to the framework code. The manager shadow keeps one controller per tab id and
 * the id of the tab in front. startActivity pauses the old tab, creates or resumes the new one,
 * and returns its window for the TabHost to show.
 */
package com.brivolio.android.quickask;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Host setting for the tests and the start command (robolectric.properties), so that MainActivity's tabs run
 * under Robolectric as on a device. Robolectric's own shadows of TabHost (and its TabSpec), TabActivity and
 * ActivityGroup keep the tabs in a list of their own (no indicators in the TabWidget, no tab content, a second
 * TabHost): the pass-through shadows here let the framework's real classes run instead. The framework's
 * LocalActivityManager launches a tab's activity through ActivityThread, which Robolectric does not set up:
 * here it is launched with Robolectric's ActivityController (its parent set to the tab activity), and its
 * window is handed to the TabHost as on a device.
 */
public class RealTabShadows {
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(LocalActivityManager.class)
	public static class RoboLocalActivityManager {
		@RealObject
		LocalActivityManager real;
		/**
		 * Controllers by tab id. An activity is built once and reused when its tab is chosen
		 * again.
		 */
		final Map<String, ActivityController<? extends Activity>> started = new HashMap<String, ActivityController<? extends Activity>>();
		String current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// Switching tabs pauses the previous tab's activity. Choosing the current id again
			// pauses nothing.
			if (current != null && !current.equals(id))
				started.get(current).pause();
			ActivityController<? extends Activity> controller = started.get(id);
			if (controller == null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName(), true,
						real.getClass().getClassLoader()).asSubclass(Activity.class);
				controller = Robolectric.buildActivity(type, intent);
				// The parent is read from the manager's mParent field, so the tab's activity
				// reports the hosting activity as its parent.
				Shadows.shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
				// The whole start sequence runs before the window is returned, so the window
				// already holds what onCreate set up.
				controller.create().start().postCreate(null).resume();
				started.put(id, controller);
			} else if (!id.equals(current)) {
				controller.resume();
			}
			current = id;
			return controller.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Null before any tab has been started.
			return current == null ? null : started.get(current).get();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.containsKey(id) ? started.get(id).get() : null;
		}
	}
}
