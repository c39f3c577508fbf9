package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's compress listener: onStart is called by launch() itself, then, on the main
 * thread, onSuccess once per picture with its result, or onError with the picture's error.
 */
public interface OnCompressListener {

    /**
     * Luban itself posts this to the main thread once per picture. Here launch() calls it once, on
     * its caller's thread.
     */
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
