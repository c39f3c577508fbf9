package com.fenbetia.teamobile.teamobile;

/**
 * The app's BuildConfig, written by hand (the Maven build has no Android plugin to generate it). App
 * only declares a field of this type and reads no constant of it.
 */
public final class BuildConfig {
}
