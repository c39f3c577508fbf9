/*
 * Read-only result with a success flag and a reason. operateSuccess defaults to false, so a
 * missing flag reads as failure.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.Serializable;

/**
 * 操作结果：operateSuccess是否成功，reason为失败原因
 */
public class OperateResult implements Serializable {
    private boolean operateSuccess;
    private String reason;

    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public String getReason() {
        return reason;
    }
}
