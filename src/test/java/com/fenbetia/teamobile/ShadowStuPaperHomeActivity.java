/*
 * Robolectric calls these static methods in place of StuPaperHomeActivity's native ones. Each call
 * goes to ShootingApis with its arguments unchanged, and its int result comes back as the
 * activity's result.
 */
package com.fenbetia.teamobile;

import com.fenbetia.teamobile.activity.StuPaperHomeActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import homework_shooting_apis.ShootingApis;

/**
 * Binds the native methods of StuPaperHomeActivity (library homework_shooting_apis) to their Java
 * stand-in, stubs/java/homework_shooting_apis/ShootingApis. Listed in robolectric.properties, which
 * also makes Robolectric instrument the class, so its System.loadLibrary call does nothing.
 */
@Implements(StuPaperHomeActivity.class)
public class ShadowStuPaperHomeActivity extends ShadowActivity {

    /**
     * The app code calling processQR2 lands here, so the run needs no native library.
     */
    @Implementation
    protected static int processQR2(String startImgPath, String qrJsonPath) {
        return ShootingApis.processQR2(startImgPath, qrJsonPath);
    }

    /**
     * Same delegation for the answer sheet: the four paths and camera reach ShootingApis in the
     * same order.
     */
    @Implementation
    protected static int processAnswersheetPageV2(String startImgPath, String xmlPath, String jsonPath, String imageOutPath, int camera) {
        return ShootingApis.processAnswersheetPageV2(startImgPath, xmlPath, jsonPath, imageOutPath, camera);
    }
}
