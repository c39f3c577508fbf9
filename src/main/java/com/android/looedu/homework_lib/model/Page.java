/*
 * Generic page wrapper holding the current and total page numbers plus the items of that page,
 * typed T.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: {"nowPage":1,"totalPage":3,"result":[...]}.
 */
public class Page<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int nowPage;
    private int totalPage;
    /**
     * result may be null or empty. Comparing nowPage with totalPage tells whether more remain:
     * nowPage 1 of totalPage 3 leaves two pages to fetch.
     */
    private List<T> result;

    public int getNowPage() {
        return nowPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getResult() {
        return result;
    }
}
