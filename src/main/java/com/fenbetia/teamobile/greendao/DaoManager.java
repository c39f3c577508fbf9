/*
 * Keeps at most one open database for the whole process, keyed by homework class id. getInstance
 * returns the current manager when the id is unchanged; otherwise it closes the old helper and
 * builds a new one, which opens the new database at once.
 */
package com.fenbetia.teamobile.greendao;

import android.content.Context;
import android.text.TextUtils;

/**
 * Opens the SQLite database that keeps the pen correcting records of one homework class
 * ("n2pen_<homeworkClassId>.db") and hands out its session. Asking for another homework class
 * closes the open database and opens that class's one.
 */
public class DaoManager {
    /**
     * The only manager in the process; it is replaced when a different homework class is asked
     * for.
     */
    private static DaoManager mInstance;

    private final String mHomeworkClassId;
    private final DaoMaster.OpenHelper mHelper;
    private final DaoSession mDaoSession;

    private DaoManager(Context context, String homeworkClassId) {
        mHomeworkClassId = homeworkClassId;
        // The application context is used so that the helper does not keep an Activity alive; a
        // null id gives the file name "n2pen_null.db".
        mHelper = new DaoMaster.OpenHelper(context.getApplicationContext(), "n2pen_" + homeworkClassId + ".db");
        // The writable database is opened here, so building a manager creates the file and its
        // tables if they do not exist yet.
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    public static synchronized DaoManager getInstance(Context context, String homeworkClassId) {
        // TextUtils.equals treats two nulls as equal, so repeated calls with a null id reuse the
        // same instance.
        if (mInstance == null || !TextUtils.equals(homeworkClassId, mInstance.mHomeworkClassId)) {
            if (mInstance != null) {
                // The old database is closed, so a DaoSession taken from the previous manager can
                // no longer be used.
                mInstance.mHelper.close();
            }
            mInstance = new DaoManager(context, homeworkClassId);
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
