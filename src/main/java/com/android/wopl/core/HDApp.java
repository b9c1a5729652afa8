package com.android.wopl.core;

/**
 * The application (manifest android:name); HDAppBase builds and holds the AppComponent.
 */
public class HDApp extends HDAppBase {
}
