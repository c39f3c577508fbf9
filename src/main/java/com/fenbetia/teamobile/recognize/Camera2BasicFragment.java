package com.fenbetia.teamobile.recognize;

import android.app.Fragment;

/**
 * Stand-in for the camera device's preview-and-capture fragment (Camera2). The screens that declare
 * one never create it, and no camera is driven here.
 */
public class Camera2BasicFragment extends Fragment {
}
