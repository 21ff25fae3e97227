// Stand-in for the Crashlytics kit of the Fabric crash-reporting service: the app only creates it
// and hands it to Fabric.with; it reports nothing.
package com.crashlytics.android;

/**
 * Has no members, unlike the real Crashlytics kit's static logging methods.
 */
public class Crashlytics {
}
