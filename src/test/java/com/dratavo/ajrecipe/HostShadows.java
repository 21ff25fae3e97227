/*
 * Each nested class is a Robolectric shadow bound to the class named in its @Implements. The empty
 * ones add no behaviour, so calls fall through to the real framework code. TabActivityShadow
 * extends ActivityGroupShadow, just as TabActivity extends ActivityGroup.
 */
package com.dratavo.ajrecipe;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up for Robolectric (robolectric.properties): its own ActivityGroup, TabActivity, TabHost
 * and TabSpec shadows are fakes that start no tab activity, so these empty ones let the framework's
 * code run; on SDK 35 LocalActivityManager then asks the SDK sandbox, which has no system context
 * here.
 */
public class HostShadows {
	/**
	 * Extends ShadowActivity so that shadowOf on a group still offers the activity shadow's
	 * methods.
	 */
	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	/**
	 * TabSpec is not a view, so its shadow extends nothing.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
