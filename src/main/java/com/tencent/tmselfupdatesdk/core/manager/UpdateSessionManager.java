/*
 * Lazily created singleton. getInstance is synchronized, so concurrent first calls share one
 * instance. release does nothing, so it may be called any number of times.
 */
package com.tencent.tmselfupdatesdk.core.manager;

/**
 * Stand-in for the keeper of the app-store's update sessions. The store stand-in opens none, so
 * release has nothing to close.
 */
public class UpdateSessionManager {
    private static UpdateSessionManager instance;

    public static synchronized UpdateSessionManager getInstance() {
        if (instance == null) {
            instance = new UpdateSessionManager();
        }
        return instance;
    }

    public void release() {
    }
}
