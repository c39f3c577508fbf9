package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.List;

/**
 * One question element of the digital-pen correction XML, holding its sub_question elements.
 */
@Root(name = "question", strict = false)
public class DigitalCorrectQuestion implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String id;
    @Attribute(required = false)
    private String order;
    @Attribute(required = false)
    private String type;
    @Attribute(required = false)
    private String type_str;
    @ElementList(inline = true, required = false, name = "sub_question")
    private List<DigitalCorrectSubQuestion> question;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_str() {
        return type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    public List<DigitalCorrectSubQuestion> getQuestion() {
        return question;
    }

    public void setQuestion(List<DigitalCorrectSubQuestion> question) {
        this.question = question;
    }
}
