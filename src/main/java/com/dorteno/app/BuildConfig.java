package com.dorteno.app;

/**
 * The build's constants, as the Android build generates them.
 */
public final class BuildConfig {

    /** The payment platforms of this build; Google Play only. */
    public static final String[] PLATFORMS = {"googleplay"};

    /** The distribution channel of this build. */
    public static final String CHANNEL = "googleplay";

    /** The manifest's versionName. */
    public static final String VERSION_NAME = "1.5.0";
}
