package com.fenbetia.teamobile;

import com.fenbetia.teamobile.activity.BackTrackingActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Listed in robolectric.properties so that Robolectric instruments BackTrackingActivity: its static
 * System.loadLibrary("homework_shooting_apis") then does nothing (the library's methods are bound by
 * ShadowStuPaperHomeActivity), instead of failing the class's initialisation.
 */
@Implements(BackTrackingActivity.class)
public class ShadowBackTrackingActivity extends ShadowActivity {
}
