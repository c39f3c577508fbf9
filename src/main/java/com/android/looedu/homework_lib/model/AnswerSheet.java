package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.List;

/**
 * 答题卡: the answer sheet XML of a homework (root element), read by PullHelper with Simple XML.
 * pages is the number of pages of one student's sheet; the rects of each question are fractions of a page.
 */
@Root(name = "root", strict = false)
public class AnswerSheet implements Serializable {
    private static final long serialVersionUID = 1L;
    @Attribute(required = false)
    private String name;
    @Attribute(required = false)
    private String serial_index;
    @Attribute(required = false)
    private int pages;
    @Attribute(required = false)
    private String dpi;
    @Attribute(required = false)
    private String width;
    @Element(required = false)
    private LocationRect dafenRect;
    @Element(required = false)
    private LocationRect duicuoRect;
    @Element(required = false)
    private Comments comments;
    @ElementList(inline = true, name = "question", required = false)
    private List<Question> question;

    public String getName() {
        return name;
    }

    public String getSerial_index() {
        return serial_index;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = Integer.parseInt(pages);
    }

    public String getDpi() {
        return dpi;
    }

    public String getWidth() {
        return width;
    }

    public LocationRect getDafenRect() {
        return dafenRect;
    }

    public LocationRect getDuicuoRect() {
        return duicuoRect;
    }

    public Comments getComments() {
        return comments;
    }

    public List<Question> getQuestion() {
        return question;
    }

    public void setQuestion(List<Question> question) {
        this.question = question;
    }

    /**
     * The remark stamps of the sheet (comments element with comment children), in the order the pen
     * remark bits refer to them.
     */
    public static class Comments implements Serializable {
        private static final long serialVersionUID = 1L;
        @ElementList(inline = true, name = "comment", required = false)
        private List<Comment> comments;

        public List<Comment> getComments() {
            return comments;
        }
    }
}
