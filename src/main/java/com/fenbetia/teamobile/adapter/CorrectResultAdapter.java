/*
 * Builds the rows of a graded-homework result list, one row per group of answers held in a map
 * keyed by row position. The first answer of each row decides its layout. Objective questions get
 * a title, a right/wrong tally and a nested list run by ChoiceListAdapter. Chapter and
 * nested-question entries get a heading only. All other types get the tally plus a three-column
 * grid run by ShortAnswerListAdapter. getView picks the type, reuses or creates a holder stored as
 * the view's tag, and builds a new nested adapter on every bind.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.component.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批改结果列表适配器
 */
public class CorrectResultAdapter extends BaseAdapter {

	private Context context;
	/**
	 * get(position) looks the position up as an Integer key while getCount uses the map size, so
	 * rows resolve when the keys run from 0 to size-1.
	 */
	private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData;
	/**
	 * Every value getItemViewType returns must lie between 0 and TYPE_COUNT-1; BaseAdapter's
	 * fallback returns 0, which is the same value as TYPE_KEGUAN.
	 */
	private int TYPE_COUNT = 3;
	private int TYPE_KEGUAN = 0;
	private int TYPE_ZHUGUAN = 1;
	private int TYPE_PARENT_TITLE = 2;
	/**
	 * Fallback row titles by question type, used when the first answer's title is empty; both
	 * essay types share one label.
	 */
	private Map<String, String> questionTitle = new HashMap<String, String>();
	/**
	 * Read only when a ChoiceListAdapter is created in getView, so a change shows only on rows
	 * bound after it, for example after updateData.
	 */
	private boolean isShowAnswer = false;

	public CorrectResultAdapter(Context context,
			Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData) {
		this.context = context;
		this.mData = mData;
		questionTitle.put("xuanze", "单选题");
		questionTitle.put("duoxuan", "多选题");
		questionTitle.put("panduan", "判断题");
		questionTitle.put("tiankong", "填空题");
		questionTitle.put("jianda", "简答题");
		questionTitle.put("zuowen_en", "作文题");
		questionTitle.put("zuowen_cn", "作文题");
		questionTitle.put("zhangjie", "章节");
	}

	public void setShowAnswer(boolean isShowAnswer) {
		this.isShowAnswer = isShowAnswer;
	}

	public void updateData(
			Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData) {
		// The map is kept by reference, not copied, and every row is redrawn.
		this.mData = mData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
		// A position at or past the map size returns null; otherwise the position is used as a
		// key, and an absent key also gives null.
		if (mData == null || mData.size() <= position) {
			return null;
		}
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Only a row with at least one answer is classified, by its first answer's question type;
		// an empty or out-of-range row falls back to type 0, the objective layout, and getView
		// then skips the title for it.
		if (mData != null && mData.size() > position
				&& mData.get(position).size() > 0) {
			String questionType = mData.get(position).get(0).getQuestionType();
			// 客观题
			if (BaseContents.objectiveStrList.contains(questionType)) {
				return TYPE_KEGUAN;

			} else if ("zhangjie".equals(questionType)
					|| "qiantao".equals(questionType)) {

				return TYPE_PARENT_TITLE;
			} else {// 主观题
				return TYPE_ZHUGUAN;
			}
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ChoiceHolder choiceHolder = null;
		ShortAnswerHolder shortAnswerHolder = null;
		ParentTitleHolder parentHolder = null;
		// The list recycles views per type, so a reused view's tag already holds the matching
		// holder; a new view is inflated for its type and tagged with a fresh holder.
		if (convertView == null) {
			if (type == TYPE_KEGUAN) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.correct_result_choice_item, parent, false);
				choiceHolder = new ChoiceHolder();
				choiceHolder.mTvTitleName = (TextView) convertView
						.findViewById(R.id.tv_choice_title_name);
				choiceHolder.mTvTitleResult = (TextView) convertView
						.findViewById(R.id.tv_choice_title_result);
				choiceHolder.mResultContent = (MyListView) convertView
						.findViewById(R.id.lv_choice_result_content);
				convertView.setTag(choiceHolder);
			} else if (type == TYPE_ZHUGUAN) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.correct_result_short_answer_item, parent,
						false);
				shortAnswerHolder = new ShortAnswerHolder();
				shortAnswerHolder.mTvTitleName = (TextView) convertView
						.findViewById(R.id.tv_choice_title_name);
				shortAnswerHolder.mTvTitleResult = (TextView) convertView
						.findViewById(R.id.tv_choice_title_result);
				shortAnswerHolder.mResultContent = (MyGridView) convertView
						.findViewById(R.id.gv_short_answer_result_content);
				convertView.setTag(shortAnswerHolder);
			} else if (type == TYPE_PARENT_TITLE) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.correct_result_parent_title, parent, false);
				parentHolder = new ParentTitleHolder();
				parentHolder.mTitleChapter = (TextView) convertView
						.findViewById(R.id.tv_parent_title_chapter);
				parentHolder.mTitleDivider = convertView
						.findViewById(R.id.parent_title_divider);
				parentHolder.mTitleQiantao = (RichTextView) convertView
						.findViewById(R.id.rtv_parent_title_qiantao);
				convertView.setTag(parentHolder);
			}

		} else {
			if (convertView.getTag() instanceof ChoiceHolder) {
				choiceHolder = (ChoiceHolder) convertView.getTag();
			} else if (convertView.getTag() instanceof ShortAnswerHolder) {
				shortAnswerHolder = (ShortAnswerHolder) convertView.getTag();
			} else if (convertView.getTag() instanceof ParentTitleHolder) {
				parentHolder = (ParentTitleHolder) convertView.getTag();
			}
		}
		List<HomeworkAnswerSheetAnswerPojo> item = mData.get(position);

		// Tallies the row: getRight() of 1 counts as right, 0 as wrong, and any other value as
		// neither; right values 1, 0, 2, 1 give the header 正确2题，错误1题.
		int rightCount = 0;
		int wrongCount = 0;
		for (HomeworkAnswerSheetAnswerPojo pojo : item) {
			if (pojo.getRight() == 1) {
				rightCount++;
			} else if (pojo.getRight() == 0) {
				wrongCount++;
			}
		}
		if (type == TYPE_KEGUAN) {
			// A non-empty title on the first answer wins; otherwise the label comes from
			// questionTitle, e.g. an empty title with type duoxuan shows 多选题.
			if (item.size() > 0) {
				String title = item.get(0).getTitle();
				if (TextUtils.isEmpty(title)) {
					choiceHolder.mTvTitleName
							.setText(questionTitle.get(item.get(0)
									.getQuestionType()));

				} else {
					choiceHolder.mTvTitleName.setText(title);
				}
			}
			// A new nested adapter is built on every bind so the recycled list shows this row's
			// answers; an empty row passes a null question type because it has no first answer.
			choiceHolder.mAdapter = new ChoiceListAdapter(item, context,
					item.isEmpty() ? null : item.get(0).getQuestionType());
			choiceHolder.mAdapter.setShowAnswer(isShowAnswer);
			choiceHolder.mResultContent.setAdapter(choiceHolder.mAdapter);
			choiceHolder.mTvTitleResult.setText("批改结果：" + "正确" + rightCount + "题，"
					+ "错误" + wrongCount + "题");

		} else if (type == TYPE_ZHUGUAN) {
			if (item.size() > 0) {
				String title = item.get(0).getTitle();
				if (TextUtils.isEmpty(title)) {
					shortAnswerHolder.mTvTitleName.setText(questionTitle.get(item
							.get(0).getQuestionType()));

				} else {
					shortAnswerHolder.mTvTitleName.setText(title);
				}
			}
			// Reading the first answer cannot go out of range here, because getItemViewType
			// returns this type only for rows with at least one answer.
			shortAnswerHolder.mAdapter = new ShortAnswerListAdapter(item,
					context, item.get(0).getQuestionType());
			shortAnswerHolder.mResultContent.setAdapter(shortAnswerHolder.mAdapter);
			shortAnswerHolder.mResultContent.setNumColumns(3);
			// Grid clicks go to the listener that the new ShortAnswerListAdapter exposes, so each
			// bind points clicks at this row's adapter.
			shortAnswerHolder.mResultContent.setOnItemClickListener(shortAnswerHolder.mAdapter.mItemClickListener);
			shortAnswerHolder.mTvTitleResult.setText("批改结果：" + "正确" + rightCount
					+ "题，" + "错误" + wrongCount + "题");
		} else if (type == TYPE_PARENT_TITLE) {
			// This type is returned only for non-empty rows whose first answer is zhangjie or
			// qiantao.
			HomeworkAnswerSheetAnswerPojo pojo = item.get(0);
			// 如果是章节
			if ("zhangjie".equals(pojo
					.getQuestionType())) {
				// Both branches set every child's visibility, because a recycled parent-title view
				// may last have shown the other kind of heading.
				parentHolder.mTitleChapter.setVisibility(View.VISIBLE);
				parentHolder.mTitleDivider.setVisibility(View.VISIBLE);
				parentHolder.mTitleChapter.setText(pojo.getTitle());
				parentHolder.mTitleQiantao.setVisibility(View.GONE);
			} else {
				// 嵌套
				parentHolder.mTitleChapter.setVisibility(View.GONE);
				parentHolder.mTitleDivider.setVisibility(View.GONE);
				parentHolder.mTitleQiantao.setVisibility(View.VISIBLE);
				// The nested heading is rendered from HTML that UrlUtils has formatted, with 20dp
				// converted to pixels for both size arguments.
				parentHolder.mTitleQiantao.setHtml(UrlUtils.formateHtmlStr(pojo.getTitle()),
						DensityUtils.dip2px(context, 20f), DensityUtils.dip2px(context, 20f));
			}
		}

		return convertView;
	}

	/**
	 * Fields shared by the two answer-row holders; ParentTitleHolder does not extend this class
	 * because its layout has neither a title nor a tally.
	 */
	static class Holder {
		protected TextView mTvTitleName;
		protected TextView mTvTitleResult;
		protected LinearLayout mLlBottomWidthLine;
	}

	static class ChoiceHolder extends Holder {
		MyListView mResultContent;
		ChoiceListAdapter mAdapter;
	}

	static class ShortAnswerHolder extends Holder {
		MyGridView mResultContent;
		ShortAnswerListAdapter mAdapter;
	}

	static class ParentTitleHolder {
		TextView mTitleChapter;
		RichTextView mTitleQiantao;
		View mTitleDivider;
	}
}
