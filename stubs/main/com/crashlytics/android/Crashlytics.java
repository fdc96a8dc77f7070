package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit of the Fabric crash-reporting service, which no registry
 * serves: a kit that App hands to Fabric.with. It reports nothing.
 */
public class Crashlytics {
}
