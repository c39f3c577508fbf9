/*
 * Binds graded answer-sheet answers to list rows, each showing a right, half-right or wrong mark,
 * a score line for types other than "tiankong", and an answer image. When an answer's marking
 * content splits into as many '|' pieces as its content, getView builds one cache file path per
 * piece and asks DrawPathUtils to draw any file not yet on disk. It records the first piece's path
 * per position in pathImgAbs. Later getView calls and mItemClickListener read that map: a recorded
 * path makes the row show the local file and the click event carry cardResult true.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.CorrectResultEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.utils.DrawPathUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ShortAnswerListAdapter extends BaseAdapter {
	private List<HomeworkAnswerSheetAnswerPojo> mData;
	private Context mContext;
	/**
	 * Question type key passed at construction. For "tiankong" rows the score text is hidden and
	 * only the mark is shown; the key also picks the fallback total in mTotalScore.
	 */
	private String questionType;
	/**
	 * Maps a list position to the absolute path of the first composed result image. It is filled
	 * inside getView, so entries exist only for positions that have already been bound.
	 */
	private HashMap<Integer, String> pathImgAbs;
	/**
	 * Fallback full marks used when an answer carries no usable total. It stays 0 for any type not
	 * listed in the constructor.
	 */
	private float mTotalScore;

	public ShortAnswerListAdapter(List<HomeworkAnswerSheetAnswerPojo> mData, Context mContext, String questionType) {
		this.mData = mData;
		this.mContext = mContext;
		this.questionType = questionType;
		pathImgAbs = new HashMap<>();
		// Example: "jianda" sets a fallback of 10, so an answer scored 4 with total -1 shows
		// "得分：4.0/10.0".
		if ("tiankong".equals(questionType)) {
			mTotalScore = 3f;
		} else if ("jianda".equals(questionType)) {
			mTotalScore = 10f;
		} else if ("zuowen_en".equals(questionType)) {
			mTotalScore = 15f;
		} else if ("zuowen_cn".equals(questionType)) {
			mTotalScore = 60f;
		}
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public HomeworkAnswerSheetAnswerPojo getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// New rows inflate the layout and cache their child views in a Holder; recycled rows reuse
		// the Holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.short_answer_item_result_item, parent, false);
			holder = new Holder();
			holder.mIvAnswer = (ImageView) convertView.findViewById(R.id.short_answer_result_img);
			holder.mIvResult = (ImageView) convertView.findViewById(R.id.short_answer_result_result);
			holder.mTvDesc = (TextView) convertView.findViewById(R.id.short_answer_result_desc);
			holder.mTvScore = (TextView) convertView.findViewById(R.id.short_answer_result_score);
			holder.mIvMore = (ImageView) convertView.findViewById(R.id.iv_short_answer_result_more);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		HomeworkAnswerSheetAnswerPojo answerPojo = mData.get(position);
		float totalScore = answerPojo.getTotalScore();
		float score = answerPojo.getScore();

		// A right value of -1 means the answer is not graded yet, so the row shows "未批改" and hides
		// both the score and the mark.
		if (-1 == answerPojo.getRight()) {
			holder.mTvDesc.setText("未批改");
			holder.mTvScore.setVisibility(View.GONE);
			holder.mIvResult.setVisibility(View.GONE);
		} else {
			//总分为-1或过小时使用默认总分
			if (-1f == totalScore || 0.01 > totalScore) {
				// Example: a "zuowen_en" answer with a total of 0 is shown out of 15.0.
				totalScore = mTotalScore;
			}
			if (answerPojo.getRight() == 1) {
				Glide.with(mContext).load(R.drawable.right_result_img).into(holder.mIvResult);
			} else if (answerPojo.getRight() == 0) {
				// With right 0, only a score strictly between 0 and the total earns the half-right
				// mark. For example, 4 of 10 is half-right, while 0 of 10 or 10 of 10 shows the
				// wrong mark.
				if (score > 0 && score < totalScore) {
					Glide.with(mContext).load(R.drawable.half_right_result_img).into(holder.mIvResult);
				} else {
					Glide.with(mContext).load(R.drawable.wrong_result_img).into(holder.mIvResult);
				}
			} else {
				// Any right value other than -1, 0 or 1 loads an empty source into the mark view.
				Glide.with(mContext).load("").into(holder.mIvResult);
			}
			if ("tiankong".equals(questionType)) {
				holder.mTvDesc.setText("");
				holder.mTvScore.setVisibility(View.GONE);
				holder.mIvResult.setVisibility(View.VISIBLE);
			} else {
				holder.mTvDesc.setText("");
				holder.mTvScore.setText("得分：" + score + "/" + totalScore);
				holder.mTvScore.setVisibility(View.VISIBLE);
				holder.mIvResult.setVisibility(View.VISIBLE);
			}
		}

		String content = answerPojo.getContent();
		// Composition depends on the answer's own question type, not on the adapter's
		// questionType.
		if (!"tiankong".equals(answerPojo.getQuestionType())) {
			//取出批改之后的checkContent
			String checkContent = answerPojo.getCheckContent();
			if (!TextUtils.isEmpty(checkContent)) {
				// The suffix test ignores case, so "a.jpg" and "A.PNG" both count as a single
				// marked image, which then replaces content.
				if (checkContent.toUpperCase().endsWith(".PNG") || checkContent.toUpperCase().endsWith(".JPG")) {
					//若为单张图片不进行合成
					content = checkContent;
				} else {
					String homeworkId = answerPojo.getId();
					String homeworkClassId = answerPojo.getHomeworkClassId();
					// The "[|]" pattern splits on a literal pipe. A bare "|" would be an empty
					// regex alternation and would split between every character.
					String[] homeworkContents = content.split("[|]");
					String[] checkContents = checkContent.split("[|]");
					// Pieces are paired by index, so nothing is composed when the answer and
					// marking piece counts differ.
					if (homeworkContents.length == checkContents.length) {
						String studentId = "";
						List<StudentPojo> studentPojos = App.userModel.getStudents();
						if (studentPojos != null && studentPojos.size() > 0) {
							// BaseContents.childIndex selects the student. If the user has no
							// students, studentId stays empty and the cache path gets an empty
							// folder segment.
							studentId = studentPojos.get(BaseContents.childIndex).getStudentId();
						}
						for (int i = 0; i < homeworkContents.length; i++) {
							String drawPath = checkContents[i];
							String oldSignByte = homeworkContents[i];
							// Example: student "s1", class "c1", id "h1" and piece 0 give <cache
							// dir>s1/c1/h1_0, and the file checked is h1_0_result.png.
							String mDrawPath = BaseContents.getDrawPathCacheDir() + studentId + "/" + homeworkClassId + "/" + homeworkId + "_" + i;
							File file = new File(mDrawPath + "_result.png");
							if (i == 0) {
								// Only piece 0 is recorded. It is the image the row shows, and its
								// presence marks the position as composed.
								pathImgAbs.put(position, file.getAbsolutePath());
							}
							// Drawing is requested only when the result file is missing or empty,
							// so files already on disk are reused across rebinds.
							if (!file.exists() || file.length() <= 0) {
								DrawPathUtils.getDrawAnswerPath(oldSignByte, drawPath, studentId, homeworkClassId, homeworkId + "_" + i);
							}
						}
					}
				}
			}
		}
		// With no recorded path, the row loads the remote image from content, using the first
		// piece when there are several.
		if (TextUtils.isEmpty(pathImgAbs.get(position))) {
			if (!TextUtils.isEmpty(content)) {
				String[] homeworkContents = content.split("[|]");
				// More than one piece turns on the more indicator, showing that further images
				// exist.
				if (homeworkContents.length > 1) {
					// UrlUtils.formateUrl turns the stored piece into the URL Glide loads; a
					// failed load falls back to holder_img.
					String url = UrlUtils.formateUrl(homeworkContents[0]);
					Glide.with(mContext)
							.load(url)
							.asBitmap()
							.fitCenter()
							.error(R.drawable.holder_img)
							.into(holder.mIvAnswer);
					holder.mIvMore.setVisibility(View.VISIBLE);
				} else {
					String url = UrlUtils.formateUrl(content);
					Glide.with(mContext)
							.load(url)
							.asBitmap()
							.fitCenter()
							.error(R.drawable.holder_img)
							.into(holder.mIvAnswer);
					holder.mIvMore.setVisibility(View.GONE);
				}
			} else {
				// Empty content shows the placeholder image.
				Glide.with(mContext).load(R.drawable.holder_img).into(holder.mIvAnswer);
			}
		} else if (!TextUtils.isEmpty(content)) {
			// With a recorded path, the row loads the local composed file, while the more
			// indicator still follows the piece count of content.
			if (content.split("[|]").length > 1) {
				holder.mIvMore.setVisibility(View.VISIBLE);
			} else {
				holder.mIvMore.setVisibility(View.GONE);
			}
			Glide.with(mContext)
					.load(pathImgAbs.get(position))
					.asBitmap()
					.fitCenter()
					.error(R.drawable.holder_img)
					.into(holder.mIvAnswer);
		}
		return convertView;
	}

	/**
	 * Posts a CorrectResultEventType with the item and 2 on RxBus. It reads pathImgAbs, which
	 * getView fills, so it only reports a composed image for positions already bound.
	 */
	public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (TextUtils.isEmpty(pathImgAbs.get(position))) {
				CorrectResultEventType correctResultEventType = new CorrectResultEventType(mData.get(position), 2);
				correctResultEventType.setCardResult(false);
				RxBus.getInstance().post(correctResultEventType);
			} else {
				CorrectResultEventType correctResultEventType = new CorrectResultEventType(mData.get(position), 2);
				correctResultEventType.setCardResult(true);
				RxBus.getInstance().post(correctResultEventType);
			}
		}
	};

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	static class Holder {
		public ImageView mIvAnswer;
		public ImageView mIvResult;
		public TextView mTvDesc;
		public TextView mTvScore;
		public ImageView mIvMore;
	}
}
