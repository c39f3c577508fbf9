package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /eduinfo/getListByType.
 */
public class EduInfoListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<EduInfoContentVo> content;

    public List<EduInfoContentVo> getContent() {
        return content;
    }
}
