/*
 * Binds one sub_question XML element through Simple XML annotations: order and id are required
 * attributes, and every other attribute and child element is optional. The three lists are inline,
 * so their entries sit directly under sub_question without a wrapper element. The deserializer
 * creates an instance with the no-argument constructor and fills the annotated fields, while the
 * full constructor lets code build one by hand. Accessors read and replace fields directly, and
 * Serializable lets the whole object, lists included, travel through Java serialization.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @Description 子问题
 */
@Root(name = "sub_question")
public class SubQuestion implements Serializable {
	
	/**
	 * Fixed stream identifier; changing it makes previously serialized SubQuestion data fail to
	 * load.
	 */
	private static final long serialVersionUID = -6263938249623601232L;
	@Attribute
	private String order;//题号
	@Attribute
	private String id;//子题Id
	@Attribute(required=false)
	private String page;//页码
	/**
	 * Optional float attribute; when the XML omits it, the field keeps the default 0.0.
	 */
	@Attribute(required=false)
	private float score;//分数
	@Attribute(required=false)
	private String imgsrc;//图片地址
	/**
	 * The attribute height feeds imgsrcHeight, while the child element also named height feeds the
	 * separate height field, so the two mappings must stay apart when edited.
	 */
	@Attribute(name="height",required=false)
	private String imgsrcHeight;//高度
	@Attribute(name="width",required=false)
	private String imgsrcWidth;//宽度
	@ElementList(inline=true, name="location_rect",required=false)
	private List<LocationRect> location_rect;// 按比例解析位置
	@Element(name="sub_title",required=false)
	private String sub_title; //标题
	@Element(name="predict_ans",required=false)
	private String predict_ans;// 预测答案类型
	@Element(name="predict_ans_1",required=false)
	private String predict_ans_1;//题 预测答案内容
	/**
	 * The single string element predict_ans_0 is distinct from the inline list predict_ans0 below;
	 * the two names differ only by an underscore.
	 */
	@Element(name="predict_ans_0",required=false)
	private String predict_ans_0;//填空 预测答案内容
	@ElementList(inline=true, name="predict_ans0",required=false)
	private List<FillPredictAns> predict_ans0;//填空 预测答案内容
	@ElementList(inline=true, name="location_rect_full",required=false)
	private List<FillFullPic> location_rect_full;//填空 按照全图比例解析位置
	@Element(name ="size",required=false)
	private String size;//尺寸
	@Element(name ="height",required=false)
	private String height;//高度
	/**
	 * The comments element fills an int, so its text must parse as a whole number or reading
	 * fails; when the element is absent the value stays 0.
	 */
	@Element(name ="comments",required=false)
	private int comment;//批阅类型

	
	public SubQuestion() {
		super();
	};
	
	
	/**
	 * Parameters follow the field declaration order, with imgsrcHeight before imgsrcWidth and the
	 * element height near the end; the lists are stored as passed, not copied.
	 */
	public SubQuestion(String order, String id, String page, float score,
			String imgsrc, String imgsrcHeight, String imgsrcWidth,
			List<LocationRect> location_rect, String sub_title,
			String predict_ans,String predict_ans_1, String predict_ans_0,
			List<FillPredictAns> predict_ans0,
			List<FillFullPic> location_rect_full, String size,
			String height, int comment) {
		super();
		this.order = order;
		this.id = id;
		this.page = page;
		this.score = score;
		this.imgsrc = imgsrc;
		this.imgsrcHeight = imgsrcHeight;
		this.imgsrcWidth = imgsrcWidth;
		this.location_rect = location_rect;
		this.sub_title = sub_title;
		this.predict_ans = predict_ans;
		this.predict_ans_1 = predict_ans_1;
		this.predict_ans_0 = predict_ans_0;
		this.predict_ans0 = predict_ans0;
		this.location_rect_full = location_rect_full;
		this.size = size;
		this.height = height;
		this.comment = comment;
	}


	public String getHeight() {
		return height;
	}


	public void setHeight(String height) {
		this.height = height;
	}


	public String getSize() {
		return size;
	}


	public void setSize(String size) {
		this.size = size;
	}


	public String getPredict_ans() {
		return predict_ans;
	}


	public void setPredict_ans(String predict_ans) {
		this.predict_ans = predict_ans;
	}


	public String getOrder() {
		return order;
	}


	public void setOrder(String order) {
		this.order = order;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getPage() {
		return page;
	}


	public void setPage(String page) {
		this.page = page;
	}


	public float getScore() {
		return score;
	}


	public void setScore(float score) {
		this.score = score;
	}


	public String getImgsrc() {
		return imgsrc;
	}


	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}


	public String getImgsrcHeight() {
		return imgsrcHeight;
	}


	public void setImgsrcHeight(String imgsrcHeight) {
		this.imgsrcHeight = imgsrcHeight;
	}


	public String getImgsrcWidth() {
		return imgsrcWidth;
	}


	public void setImgsrcWidth(String imgsrcWidth) {
		this.imgsrcWidth = imgsrcWidth;
	}


	/**
	 * Returns the stored list itself, so edits through it change this object; it is null when the
	 * XML had no location_rect entries and nothing set it.
	 */
	public List<LocationRect> getLocation_rect() {
		return location_rect;
	}


	public void setLocation_rect(List<LocationRect> location_rect) {
		this.location_rect = location_rect;
	}


	public String getSub_title() {
		return sub_title;
	}


	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}


	public String getPredict_ans_1() {
		return predict_ans_1;
	}


	public void setPredict_ans_1(String predict_ans_1) {
		this.predict_ans_1 = predict_ans_1;
	}


	public String getPredict_ans_0() {
		return predict_ans_0;
	}


	public void setPredict_ans_0(String predict_ans_0) {
		this.predict_ans_0 = predict_ans_0;
	}


	public List<FillPredictAns> getPredict_ans0() {
		return predict_ans0;
	}


	public void setPredict_ans0(List<FillPredictAns> predict_ans0) {
		this.predict_ans0 = predict_ans0;
	}


	public int getComment() {
		return comment;
	}


	public void setComment(int comment) {
		this.comment = comment;
	}


	public List<FillFullPic> getLocation_rect_full() {
		return location_rect_full;
	}


	public void setLocation_rect_full(List<FillFullPic> location_rect_full) {
		this.location_rect_full = location_rect_full;
	}


	

	



}
