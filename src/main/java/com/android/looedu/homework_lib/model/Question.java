/*
 * Maps one top-level question of a paper to and from a question XML element through Simple XML
 * annotations, holding its numbering, layout values, marking settings and its list of SubQuestion
 * children. The framework fills the annotated fields when reading, and the getters and setters
 * give the rest of the app access, with step_score readable but without a setter. Fields marked
 * required=false keep null or 0 when absent from the XML.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 试卷的大题类
 *
 */
@Root(name="question")
public class Question implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps Java serialization of questions compatible across builds;
	 * changing it breaks reading earlier serialized instances.
	 */
	private static final long serialVersionUID = -2986510958892844271L;
	
	/**
	 * Required by default, so Simple XML rejects a question element without an id attribute; the
	 * same holds for order below.
	 */
	@Attribute(name="id")
	private String id;// assign attr:id 大题id
	@Attribute
	private String order;// assign attr:order 大题号
	@Attribute(required=false)
	private String type;// assign attr:type 大题类型:问题或题目
	@Element(required=false)
	private String title;// assign attr:title 标题
	/**
	 * As an int element, a missing tag leaves 0, which cannot be told apart from an explicit zero.
	 */
	@Element(required=false)
	private int question_num;// assign attr:question_num 大题下小题的数量
	@Element(required=false)
	private String blank_num;// assign attr:blank_num 空数
	@Element(required=false)
	private String blank_width;// assign attr:blank_width
	@Element(required=false)
	private int height;// assign attr:height 
	
	@Attribute(required=false)
	private String marker_count;//批改面板数量：1和2),2)两种
	@Attribute(required=false)
	private String alignment;//布局横放或者竖放
	@Attribute(name="step_score", required=false)
	private String step_score;//批改总分
	
	@Attribute(required=false)
	private String type_str;//大题类型:例如查对或者订正
	@Element(required=false)
	private int word_count;//题目中 XX字内答
	/**
	 * inline=true means sub_question elements sit directly under question with no wrapping list
	 * element; the list is not marked required=false, so a question element with no sub_question
	 * children is rejected when read.
	 */
	@ElementList(inline=true, name="sub_question")
	private List<SubQuestion> sub_questions;// sub_question 试卷的大题下的小题
	@Attribute(required=false)
	private String pId;//复合题时，父题ID
	@Attribute(required=false)
	private String sub_order;//复合题时，子题号
	@Attribute(required=false)
	private String sub_title;//复合题时，子题注释
	
	@Element(required=false)
	private String option_num; //选项数量

	public String getOption_num() {
		return option_num;
	}
	public void setOption_num(String option_num) {
		this.option_num = option_num;
	}
	public String getOption_type() {
		return option_type;
	}
	public void setOption_type(String option_type) {
		this.option_type = option_type;
	}
	/**
	 * Optional element; stays null when the XML has no option_type.
	 */
	@Element(required=false)
	private String option_type; //选项类型
	
	/**
	 * No-argument constructor that lets Simple XML create an instance before filling the annotated
	 * fields.
	 */
	public Question() {
		super();
	}
	
	/**
	 * Sets only the nine listed values; marker_count, alignment, step_score, type_str, word_count,
	 * the compound-question fields and the option fields stay null or 0.
	 */
	public Question(String id, String order, String type, String title,
			int question_num, String blank_num, String blank_width, int height,
			List<SubQuestion> sub_questions) {
		super();
		this.id = id;
		this.order = order;
		this.type = type;
		this.title = title;
		this.question_num = question_num;
		this.blank_num = blank_num;
		this.blank_width = blank_width;
		this.height = height;
		this.sub_questions = sub_questions;
	}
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getQuestion_num() {
		return question_num;
	}
	public void setQuestion_num(int question_num) {
		this.question_num = question_num;
	}
	public String getBlank_num() {
		return blank_num;
	}
	public void setBlank_num(String blank_num) {
		this.blank_num = blank_num;
	}
	public String getBlank_width() {
		return blank_width;
	}
	public void setBlank_width(String blank_width) {
		this.blank_width = blank_width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public List<SubQuestion> getSub_questions() {
		return sub_questions;
	}
	public void setSub_questions(List<SubQuestion> sub_questions) {
		this.sub_questions = sub_questions;
	}

	public String getType_str() {
		return type_str;
	}
	public void setType_str(String type_str) {
		this.type_str = type_str;
	}
	public int getWord_count() {
		return word_count;
	}
	public void setWord_count(int word_count) {
		this.word_count = word_count;
	}
	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getSub_order() {
		return sub_order;
	}

	public void setSub_order(String sub_order) {
		this.sub_order = sub_order;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public String getMarker_count() {
		return marker_count;
	}

	public void setMarker_count(String marker_count) {
		this.marker_count = marker_count;
	}

	public String getAlignment() {
		return alignment;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	/**
	 * There is no setter for step_score; its value comes from the step_score attribute when the
	 * XML is read.
	 */
	public String getStep_score() {
		return step_score;
	}
}
