package com.brivolio.android.quickask;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting for the tests and the start command (robolectric.properties): Robolectric's own shadows of
 * TabHost (and its TabSpec), TabActivity and ActivityGroup keep the tabs in a list of their own (no indicators in the TabWidget,
 * no tab content, a second TabHost); these pass-through shadows let the framework's real classes run instead.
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
}
