/*
 * Describes one question block on an answer sheet. It holds the block and sheet ids, a question
 * type code, how many questions and options the block has, its sort position, titles, a
 * parent/child flag and the answer area width and height. The string constants are fixed codes,
 * and BaseWordQuestionPojo.getAnswersheetQuestionType returns the QUESTION_TYPE_ codes when it
 * converts a question kind. All state lives in plain fields behind getters and setters, and fields
 * that are never set stay null.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswersheetQuestionPojo implements Serializable{
    /**
     * Fixed serialization id, so data serialized before a compatible change to this class can
     * still be read; changing the number makes older serialized data fail to load.
     */
    private static final long serialVersionUID = -6273751822381813185L;

    /*
     * 各记数项的问题类型种类
     */
    public static final String QUESTION_TYPE_CHOICE = "xuanze"; // 选择题
    /**
     * getAnswersheetQuestionType in BaseWordQuestionPojo produces each of the eight QUESTION_TYPE_
     * codes; nested questions get a separate literal there instead of one of these.
     */
    public static final String QUESTION_TYPE_DETERMINE = "panduan"; // 判断题
    public static final String QUESTION_TYPE_MULCHOICE = "duoxuan"; // 多选题
    public static final String QUESTION_TYPE_FILL = "tiankong"; // 填空题
    public static final String QUESTION_TYPE_ANSWER = "jianda"; // 简答题
    public static final String QUESTION_TYPE_WRITE_CN = "zuowen_cn"; // 中文作文题
    public static final String QUESTION_TYPE_WRITE_EN = "zuowen_en"; // 英文作文题
    public static final String QUESTION_TYPE_CHAPTER = "zhangjie"; // 章节
    /**
     * These style and alignment codes are ordinary strings, and no setter in this class checks
     * that a stored value is one of them.
     */
    public static final String CHOICE_TYPE_NUMBER = "shuzi"; // 选择题（数字）
    public static final String CHOICE_TYPE_ALPHABET = "en_zimu"; // 选择题（字母）
    public static final String DETERMINE_TYPE_GC = "gou_cha"; // 判断题（勾叉）
    public static final String DETERMINE_TYPE_TF = "t_f"; // 判断题（TF）
    public static final String DETERMINE_TYPE_DC = "dui_cuo"; // 判断题（对错）
    public static final String CHAPTER_ALIGN_LEFT = "left"; // 左对齐
    public static final String CHAPTER_ALIGN_MIDDLE = "middle"; // 居中对齐
    public static final String CHAPTER_ALIGN_RIGHT = "right"; // 右对齐


    /**
     * Fields are protected, so subclasses can read and write them directly without the getters.
     */
    protected String answersheet_question_id;
    protected String answersheet_id;
    protected String question_type;//题型
    /**
     * The counts and sort position are boxed Integers and may be null; unboxing an unset one into
     * an int throws NullPointerException.
     */
    protected Integer question_num;//题目数量
    protected Integer question_sort;//题目排序
    /**
     * created_at is filled only through its setter; neither constructor sets it.
     */
    protected String created_at;
    protected String option_type; //类型
    protected Integer option_num; //选项数量
    protected String question_title; //题目内容
    protected String child_question_title;//子题题干
    /**
     * The parent/child flag is a boxed Boolean, so null is a third state that callers must handle
     * apart from false.
     */
    protected Boolean child_question_flag;//父子题标示
    /**
     * Width and height are kept as strings exactly as supplied; nothing here parses them or
     * attaches a unit.
     */
    protected String answer_width; // 答题宽度
    protected String answer_height; // 答题高度

    /**
     * Starts as an empty list, so getSubQuestionIdList is non-null on a fresh object;
     * setSubQuestionIdList can still replace it with null.
     */
    protected List<String> subQuestionIdList = new ArrayList<String>();

    /**
     * Leaves every field null except subQuestionIdList, which starts empty.
     */
    public AnswersheetQuestionPojo(){
    }

    /**
     * The parameter order differs from the field order: child_question_flag comes third and the
     * two titles follow it. Positional calls must follow this list, not the field declarations.
     * created_at and subQuestionIdList are not parameters.
     */
    public AnswersheetQuestionPojo(String answersheet_question_id,
                                   String answersheet_id,
                                   Boolean child_question_flag,
                                   String question_title,
                                   String child_question_title,
                                   String question_type,
                                   Integer question_num,
                                   Integer question_sort,
                                   String option_type,
                                   Integer option_num,
                                   String answer_width,
                                   String answer_height) {
        super();

        this.answersheet_question_id  = answersheet_question_id;
        this.answersheet_id           = answersheet_id;
        this.child_question_flag      = child_question_flag;
        this.question_title           = question_title;
        this.child_question_title     = child_question_title;
        this.question_type            = question_type;
        this.question_num             = question_num;
        this.question_sort            = question_sort;
        this.option_type              = option_type;
        this.option_num               = option_num;
        this.answer_width             = answer_width;
        this.answer_height            = answer_height;
    }

    /**
     * Builds a one-line dump labelled AnswersheetPojo from the constructor fields; created_at and
     * subQuestionIdList are left out, and null fields print as null.
     */
    @Override
    public String toString() {
        return "AnswersheetPojo [answersheet_question_id="     + answersheet_question_id
                + "answersheet_id="      + answersheet_id
                + ", question_type="     + question_type
                + ", question_num="      + question_num
                + ", question_sort="     + question_sort
                + ", option_type="       + option_type
                + ", option_num="        + option_num
                + ", question_title="         + question_title
                + ", child_question_title="         + child_question_title
                + ", child_question_flag="         + child_question_flag
                + ", answer_width="         + answer_width
                + ", answer_height="         + answer_height
                + "]";
    }

    public String getAnswersheet_question_id() {
        return answersheet_question_id;
    }

    public void setAnswersheet_question_id(String answersheet_question_id) {
        this.answersheet_question_id = answersheet_question_id;
    }

    public String getAnswersheet_id() {
        return answersheet_id;
    }

    public void setAnswersheet_id(String answersheet_id) {
        this.answersheet_id = answersheet_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public Integer getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(Integer question_num) {
        this.question_num = question_num;
    }

    public String getOption_type() {
        return option_type;
    }

    public void setOption_type(String option_type) {
        this.option_type = option_type;
    }

    public Integer getOption_num() {
        return option_num;
    }

    public void setOption_num(Integer option_num) {
        this.option_num = option_num;
    }

    public String getAnswer_width() {
        return answer_width;
    }

    public void setAnswer_width(String answer_width) {
        this.answer_width = answer_width;
    }

    public String getAnswer_height() {
        return answer_height;
    }

    public void setAnswer_height(String answer_height) {
        this.answer_height = answer_height;
    }

    public Integer getQuestion_sort() {
        return question_sort;
    }

    public void setQuestion_sort(Integer question_sort) {
        this.question_sort = question_sort;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * May return null, so callers should not unbox it straight into a boolean.
     */
    public Boolean getChild_question_flag() {
        return child_question_flag;
    }

    public void setChild_question_flag(Boolean child_question_flag) {
        this.child_question_flag = child_question_flag;
    }

    public String getChild_question_title() {
        return child_question_title;
    }

    public void setChild_question_title(String child_question_title) {
        this.child_question_title = child_question_title;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public List<String> getSubQuestionIdList() {
        return subQuestionIdList;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setSubQuestionIdList(List<String> subQuestionIdList) {
        this.subQuestionIdList = subQuestionIdList;
    }
}
