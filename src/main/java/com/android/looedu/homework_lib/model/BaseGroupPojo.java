package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A group that homework and notifications are sent to (a class or a custom group).
 * groupType is BaseContents.GROUP_NOMAL ("01") or GROUP_CUSTOMIZATION ("02").
 */
public class BaseGroupPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupId;
    private String groupName;
    private String groupType;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }
}
