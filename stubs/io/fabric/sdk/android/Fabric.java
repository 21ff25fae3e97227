// Stand-in for the Fabric crash-reporting service's SDK, which no registry here serves: it only
// keeps the kits the app starts with, and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
	
	final Object[] kits;
	
	Fabric(Object[] kits) {
		this.kits = kits;
	}
	
	/**
	 * Returns a new instance on every call and ignores context, whereas the real Fabric.with
	 * initializes each kit and keeps one shared instance.
	 */
	public static Fabric with(Context context, Object... kits) {
		return new Fabric(kits);
	}
}
