/*
 * Maps a predict_ans0 XML element: an optional integer order attribute, plus the element's own
 * text parsed as the integer right.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "predict_ans0")
public class FillPredictAns implements Serializable {
    @Attribute(required = false)
    private int order;
    @Text
    private int right;

    /**
     * Gives the XML reader an empty instance to fill; both ints stay 0 until set.
     */
    public FillPredictAns() {}

    public FillPredictAns(int order, int right) {
        this.order = order;
        this.right = right;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
