/*
 * A compound LinearLayout that inflates a fixed layout and shows one student's score against five
 * rank bands, plus an optional max-score area. setStudentScoreLevel drives the whole display: it
 * writes the score texts, picks background, text color and icon from per-level arrays, marks one
 * of five band indicators and band labels, and then shows or hides the max-score detail according
 * to isShowDetail. When taps are enabled through setCanClick, tapping a band label moves the
 * max-score arrow to that band and shows the matching entry of maxScoreValues. The style setters
 * only replace arrays, so new values appear on the next setStudentScoreLevel or showScoreLevelText
 * call.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;

public class StudentScoreComponent extends LinearLayout implements View.OnClickListener {
	/**
	 * Passing LEVEL_NONE to setStudentScoreLevel applies entry 0 of the six-entry style arrays,
	 * and then showYourScoreIndicator throws, because it accepts only LEVEL_ONE to LEVEL_FIVE.
	 */
	public static final int LEVEL_NONE = 0;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_THREE = 3;
	public static final int LEVEL_FOUR = 4;
	public static final int LEVEL_FIVE = 5;

	/**
	 * Read only inside setStudentScoreLevel, so changing it through setShowDetail has no effect on
	 * screen until the next setStudentScoreLevel call.
	 */
	private boolean isShowDetail = true;
	private LinearLayout mLlYourScoreContent;
	private TextView mTvYourScoreValue;
	private ImageView mIvYourScoreIcon;

	private ImageView mIvIndicatorOne;
	private ImageView mIvIndicatorTwo;
	private ImageView mIvIndicatorThree;
	private ImageView mIvIndicatorFour;
	private ImageView mIvIndicatorFive;

	private TextView mTvIndicatorOne;
	private TextView mTvIndicatorTwo;
	private TextView mTvIndicatorThree;
	private TextView mTvIndicatorFour;
	private TextView mTvIndicatorFive;

	private LinearLayout mLlMaxScoreArrows;
	private ImageView mIvMaxScoreArrowOne;
	private ImageView mIvMaxScoreArrowTwo;
	private ImageView mIvMaxScoreArrowThree;
	private ImageView mIvMaxScoreArrowFour;
	private ImageView mIvMaxScoreArrowFive;
	private TextView mTvMaxScoreValue;
	private ImageView mIvMaxScoreIcon;
	private LinearLayout mLlMaxScoreContent;

	private int nomalTextColor = 0xffaaaaaa;
	private int selectedTextColor = 0xff323232;

	private int maxScoreTextColor = 0xff4b4b4b;

	/**
	 * The first three arrays are indexed by the level itself (0 to 5, six entries each), while
	 * levelTextBgColor is indexed by level minus one (five entries).
	 */
	private int[] yourScoreLayoutBg;
	private int[] yourScoreTextColor;
	private int[] yourScoreIcons;
	private int[] levelTextBgColor;

	/**
	 * Each list is filled in initView in the order one to five, so list position i always stands
	 * for level i + 1.
	 */
	private List<ImageView> yourScoreIndicators = new ArrayList<ImageView>();
	private List<ImageView> maxScoreIndicators = new ArrayList<ImageView>();
	private List<TextView> scoreLevelTexts = new ArrayList<TextView>();

	private String[] levelTextStrs;
	/**
	 * Read only by changeMaxScoreIndicator, and only when it holds exactly five entries; position
	 * i is the value for band i + 1.
	 */
	private String[] maxScoreValues;
	private Context context;

	public StudentScoreComponent(Context context) {
		super(context);
		this.context = context;
		// Every constructor stores the context and inflates the same layout, so the child views
		// exist as soon as construction returns.
		initView(context);
	}

	public StudentScoreComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public StudentScoreComponent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}

	public StudentScoreComponent(Context context, AttributeSet attrs,
								 int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		initView(context);
	}

	/**
	 * False by default, so band labels ignore taps until setCanClick(true, ...) is called.
	 */
	private boolean canClick = false;

	public boolean isCanClick() {
		return canClick;
	}

	/**
	 * Sets the flag and the per-band values together; with null values, a tap shows the unknown
	 * max-score text instead.
	 */
	public void setCanClick(boolean canClick, String[] maxScoreValues) {
		this.canClick = canClick;
		this.maxScoreValues = maxScoreValues;
	}

	/**
	 * 初始化方法
	 */
	private void initView(Context context) {
		/*
		 * 设置资源默认值
		 */
		yourScoreLayoutBg = new int[] { R.drawable.score_list_child_item_nomal_bg,
				R.drawable.score_list_child_item_one_bg,
				R.drawable.score_list_child_item_two_bg,
				R.drawable.score_list_child_item_three_bg,
				R.drawable.score_list_child_item_four_bg,
				R.drawable.score_list_child_item_five_bg };

		// Six colors matching the six background and icon entries, with entry 0 used for
		// LEVEL_NONE.
		yourScoreTextColor = new int[] { 0xffffffff, 0xff2bc27d, 0xff19a0ff,
				0xfff7992c, 0xff8280db, 0xffff3b3c };

		yourScoreIcons = new int[] { R.drawable.score_icon_none,
				R.drawable.score_icon_one, R.drawable.score_icon_two,
				R.drawable.score_icon_three, R.drawable.score_icon_four,
				R.drawable.score_icon_five };

		// Only five colors, one per band, because showScoreLevelText subtracts one before
		// indexing.
		levelTextBgColor = new int[] { 0xffd7fff0, 0xffbefaff, 0xfffff5d7,
				0xffeff0ff, 0xffffebec };

		levelTextStrs = new String[] { "前\n20%", "中上\n20%", "中\n20%", "中下\n20%",
				"后\n20%" };

		/*
		 * 实例化布局
		 */
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot set to true, inflate returns this component itself, so the
		// findViewById calls below search its newly added children.
		View rootView = inflater.inflate(R.layout.student_score_indicator_layout, this, true);

		mLlYourScoreContent = (LinearLayout) rootView.findViewById(R.id.ll_your_score_content);
		mTvYourScoreValue = (TextView) rootView.findViewById(R.id.tv_your_score_value);
		mIvYourScoreIcon = (ImageView) rootView.findViewById(R.id.iv_your_score_icon);

		mIvIndicatorOne = (ImageView) rootView.findViewById(R.id.iv_indicator_one);
		// Adding at fixed positions builds the position-to-level mapping that the show methods
		// rely on.
		yourScoreIndicators.add(0, mIvIndicatorOne);
		mIvIndicatorTwo = (ImageView) rootView.findViewById(R.id.iv_indicator_two);
		yourScoreIndicators.add(1, mIvIndicatorTwo);
		mIvIndicatorThree = (ImageView) rootView.findViewById(R.id.iv_indicator_three);
		yourScoreIndicators.add(2, mIvIndicatorThree);
		mIvIndicatorFour = (ImageView) rootView.findViewById(R.id.iv_indicator_four);
		yourScoreIndicators.add(3, mIvIndicatorFour);
		mIvIndicatorFive = (ImageView) rootView.findViewById(R.id.iv_indicator_five);
		yourScoreIndicators.add(4, mIvIndicatorFive);

		mTvIndicatorOne = (TextView) rootView.findViewById(R.id.tv_indicator_one);
		// Each label uses this component as its click listener, and onClick tells the labels apart
		// by view id.
		mTvIndicatorOne.setClickable(true);
		mTvIndicatorOne.setOnClickListener(this);
		scoreLevelTexts.add(0, mTvIndicatorOne);
		mTvIndicatorTwo = (TextView) rootView.findViewById(R.id.tv_indicator_two);
		mTvIndicatorTwo.setClickable(true);
		mTvIndicatorTwo.setOnClickListener(this);
		scoreLevelTexts.add(1, mTvIndicatorTwo);
		mTvIndicatorThree = (TextView) rootView.findViewById(R.id.tv_indicator_three);
		mTvIndicatorThree.setClickable(true);
		mTvIndicatorThree.setOnClickListener(this);
		scoreLevelTexts.add(2, mTvIndicatorThree);
		mTvIndicatorFour = (TextView) rootView.findViewById(R.id.tv_indicator_four);
		mTvIndicatorFour.setClickable(true);
		mTvIndicatorFour.setOnClickListener(this);
		scoreLevelTexts.add(3, mTvIndicatorFour);
		mTvIndicatorFive = (TextView) rootView.findViewById(R.id.tv_indicator_five);
		mTvIndicatorFive.setClickable(true);
		mTvIndicatorFive.setOnClickListener(this);
		scoreLevelTexts.add(4, mTvIndicatorFive);

		mLlMaxScoreArrows = (LinearLayout) rootView.findViewById(R.id.ll_max_score_arrows);
		mIvMaxScoreArrowOne = (ImageView) rootView.findViewById(R.id.iv_max_score_arrow_one);
		maxScoreIndicators.add(0, mIvMaxScoreArrowOne);
		mIvMaxScoreArrowTwo = (ImageView) rootView.findViewById(R.id.iv_max_score_arrow_two);
		maxScoreIndicators.add(1, mIvMaxScoreArrowTwo);
		mIvMaxScoreArrowThree = (ImageView) rootView.findViewById(R.id.iv_max_score_arrow_three);
		maxScoreIndicators.add(2, mIvMaxScoreArrowThree);
		mIvMaxScoreArrowFour = (ImageView) rootView.findViewById(R.id.iv_max_score_arrow_four);
		maxScoreIndicators.add(3, mIvMaxScoreArrowFour);
		mIvMaxScoreArrowFive = (ImageView) rootView.findViewById(R.id.iv_max_score_arrow_five);
		maxScoreIndicators.add(4, mIvMaxScoreArrowFive);

		mTvMaxScoreValue = (TextView) rootView.findViewById(R.id.tv_max_score_value);
		mIvMaxScoreIcon = (ImageView) rootView.findViewById(R.id.iv_max_score_icon);
		mLlMaxScoreContent = (LinearLayout) rootView.findViewById(R.id.ll_max_score_content);

		/*
		 * 初始化标志本文信息
		 */
		initLevelText();
	}

	/**
	 * 设置学生成绩显示情况
	 * 
	 * @param score_level
	 *            成绩等级，有5个等级，1-5，分别指示等级位置：1前20%,2中上20%,3中20%,4中下20%,5后20%
	 * @param yourScore
	 *            你的得分
	 * @param maxScore
	 *            最高分
	 */
	public void setStudentScoreLevel(int score_level, float yourScore,
			float maxScore) {

		// The floats are concatenated directly, so a score of 85 is shown as "85.0".
		mTvYourScoreValue.setText("你的得分：" + yourScore + "分");
		mTvMaxScoreValue.setText("最高分：" + maxScore + "分");

		// The level indexes the six-entry arrays before any range check, so a level above 5 throws
		// ArrayIndexOutOfBoundsException here; level 3, for example, picks entry 3 of the
		// background, color and icon arrays.
		mLlYourScoreContent
				.setBackgroundResource(yourScoreLayoutBg[score_level]);
		mTvYourScoreValue.setTextColor(yourScoreTextColor[score_level]);
		mIvYourScoreIcon.setImageResource(yourScoreIcons[score_level]);

		showYourScoreIndicator(score_level);
		showScoreLevelText(score_level);

		if (isShowDetail()) {
			// The arrow is always reset to band 1, and the max-score text comes from the maxScore
			// argument, not from maxScoreValues.
			showMaxScoreIndicator(1);
			showDetail();
		} else {
			hideDetail();
		}
	}

	/**
	 * 初始化层次前方的文本。
	 */
	private void initLevelText() {
		// Sets only text and the gray color; label backgrounds stay as the layout defines them
		// until showScoreLevelText runs.
		int size = scoreLevelTexts.size();
		for (int i = 0; i < size; i++) {
			scoreLevelTexts.get(i).setText(levelTextStrs[i]);
			scoreLevelTexts.get(i).setTextColor(nomalTextColor);
		}
	}

	/**
	 * 显示指定的等级前方的文本。比如当{@param index}=1时将显示第一指示器前面的文本。
	 * 
	 * @param index
	 *            索引取值(1-5):1到5
	 */
	public void showScoreLevelText(int index) {
		if (index < LEVEL_ONE || index > LEVEL_FIVE) {
			throw new IndexOutOfBoundsException("等级文本，成绩的等级索引超出范围。正确范围为（1-5）");
		}

		// Converts the 1-based level to a list position; for level 2, label 1 gets
		// levelTextBgColor[1] with dark text, and every other label gets a white background and
		// gray text.
		index -= 1;
		int size = scoreLevelTexts.size();
		for (int i = 0; i < size; i++) {
			if (index == i) {
				scoreLevelTexts.get(i).setBackgroundColor(levelTextBgColor[index]);
				// The text is rewritten on each call, which is how an array passed to
				// setLevelTextStrs reaches the screen after initLevelText has already run.
				scoreLevelTexts.get(i).setText(levelTextStrs[i]);
				scoreLevelTexts.get(i).setTextColor(selectedTextColor);
			} else {
				scoreLevelTexts.get(i).setBackgroundColor(0xffffffff);
				scoreLevelTexts.get(i).setText(levelTextStrs[i]);
				scoreLevelTexts.get(i).setTextColor(nomalTextColor);
			}
		}
	}

	/**
	 * 显示你的成绩指示器
	 * 
	 * @param index
	 *            指示器索引，取值（1-5）1到5
	 */
	public void showYourScoreIndicator(int index) {
		if (index < LEVEL_ONE || index > LEVEL_FIVE) {
			throw new IndexOutOfBoundsException("等级指示错误，成绩的等级索引超出范围。正确范围为（1-5）");
		}
		// Other indicators are made INVISIBLE rather than GONE, so each one keeps its space and
		// the visible one appears in its own band's column.
		index -= 1;
		int size = yourScoreIndicators.size();
		for (int i = 0; i < size; i++) {
			if (index == i) {
				yourScoreIndicators.get(i).setVisibility(View.VISIBLE);
			} else {
				yourScoreIndicators.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 显示最高分指示器
	 * 
	 * @param index
	 *            指示器索引，取值（1-5）1到5
	 */
	public void showMaxScoreIndicator(int index) {
		if (index < LEVEL_ONE || index > LEVEL_FIVE) {
			throw new IndexOutOfBoundsException("最高分指示错误，成绩的等级索引超出范围。正确范围为（1-5）");
		}
		index -= 1;
		int size = maxScoreIndicators.size();
		for (int i = 0; i < size; i++) {
			if (index == i) {
				maxScoreIndicators.get(i).setVisibility(View.VISIBLE);
			} else {
				maxScoreIndicators.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 设置最高分图标
	 */
	public void setMaxScoreIcon(int resource) {
		// The null checks keep these setters from throwing if the layout lacks the view.
		if (mIvMaxScoreIcon != null) {
			mIvMaxScoreIcon.setImageResource(resource);
		}
	}

	/**
	 * 设置最高分布局背景颜色
	 */
	public void setMaxScoreLayoutBg(int color) {
		if (mLlMaxScoreContent != null) {
			mLlMaxScoreContent.setBackgroundColor(color);
		}
	}

	/**
	 * 隐藏显示详细组件
	 */
	public void hideDetail() {
		// GONE removes the arrow row and the max-score area from layout, so the component shrinks
		// instead of leaving blank space.
		mLlMaxScoreArrows.setVisibility(View.GONE);
		mLlMaxScoreContent.setVisibility(View.GONE);
	}

	/**
	 * 显示详细组件
	 */
	public void showDetail() {
		mLlMaxScoreArrows.setVisibility(View.VISIBLE);
		mLlMaxScoreContent.setVisibility(View.VISIBLE);
	}

	public boolean isShowDetail() {
		return isShowDetail;
	}

	/**
	 * 是否显示详细内容，如最高分等，默认显示
	 */
	public void setShowDetail(boolean isShowDetail) {
		this.isShowDetail = isShowDetail;
	}

	/**
	 * 设置你的成绩指示器背景资源
	 * 
	 * @param yourScoreLayoutBg
	 *            背景资源Id，按成绩等级索引，决定你的成绩指示器背景
	 */
	public void setYourScoreLayoutBg(int[] yourScoreLayoutBg) {
		this.yourScoreLayoutBg = yourScoreLayoutBg;
	}

	/**
	 * 设置你的成绩文本颜色
	 * 
	 * @param yourScoreTextColor
	 *            按成绩等级索引的颜色，决定你的成绩文本颜色
	 */
	public void setYourScoreTextColor(int[] yourScoreTextColor) {
		this.yourScoreTextColor = yourScoreTextColor;
	}

	/**
	 * 设置你的成绩指示图标资源
	 * 
	 * @param yourScoreIcons
	 *            按成绩等级索引的图标资源Id，决定你的成绩指示图标
	 */
	public void setYourScoreIcons(int[] yourScoreIcons) {
		this.yourScoreIcons = yourScoreIcons;
	}

	/**
	 * 设置层次前方文本背景栏颜色
	 * 
	 * @param levelTextBgColor
	 *            5种颜色，分别决定层次文本前方背景栏颜色
	 */
	public void setLevelTextBgColor(int[] levelTextBgColor) {
		this.levelTextBgColor = levelTextBgColor;
	}

	/**
	 * 设置层次前方文本信息。默认文本信息：前 20%中上 20%中 20%中下 20%后 20%
	 */
	public void setLevelTextStrs(String[] levelTextStrs) {
		this.levelTextStrs = levelTextStrs;
	}

	@Override
	public void onClick(View v) {
		// When canClick is false, taps on the band labels are consumed with no visible effect.
		if (canClick) {
			switch (v.getId()) {
				case R.id.tv_indicator_two: {
					// The labels map to 0-based positions here, unlike showMaxScoreIndicator,
					// which takes levels 1 to 5.
					changeMaxScoreIndicator(1);
				}
				break;
				case R.id.tv_indicator_three: {
					changeMaxScoreIndicator(2);
				}
				break;
				case R.id.tv_indicator_one: {
					changeMaxScoreIndicator(0);
				}
				break;
				case R.id.tv_indicator_four: {
					changeMaxScoreIndicator(3);
				}
				break;
				case R.id.tv_indicator_five: {
					changeMaxScoreIndicator(4);
				}
				break;
			}
		}
	}

	/**
	 * Takes a 0-based position and does no range check; index 2 shows the third arrow and
	 * maxScoreValues[2], while an index outside 0 to 4 hides every arrow and leaves the text
	 * unchanged.
	 */
	public void changeMaxScoreIndicator(int index) {
		int size = maxScoreIndicators.size();
		for (int i = 0; i < size; i++) {
			if (i == index) {
				maxScoreIndicators.get(i).setVisibility(View.VISIBLE);
				// A null array or one whose length is not exactly five gives the unknown text
				// rather than risking an index past the end.
				if (maxScoreValues != null && maxScoreValues.length == 5) {
					mTvMaxScoreValue.setText("最高分：" + maxScoreValues[index] + "分");
				} else {
					mTvMaxScoreValue.setText("最高分：未知");
				}
			} else {
				maxScoreIndicators.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	public String[] getMaxScoreValues() {
		return maxScoreValues;
	}

	/**
	 * Replaces the values without changing canClick, and the text is not updated until the next
	 * tap.
	 */
	public void setMaxScoreValues(String[] maxScoreValues) {
		this.maxScoreValues = maxScoreValues;
	}

}
