/*
 * Lists one row per student answer, showing number, name, score and score rate. Tapping a row
 * opens a full-screen popup that lists the parts of that student's answer. The constructor builds
 * the popup and its ListView once. getView fills and colours each row and tags it with its
 * position. The shared click listener reads that tag back, splits the answer and hands the parts
 * to an ImageAdapter in the popup list. Tapping any popup item dismisses the popup.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.text.NumberFormat;
import java.util.List;

public class QueZuowenAdapter extends BaseAdapter{
	
	private NumberFormat mNumberFormat;
	
	private ListView mListView;
	
	private PopupWindow mPopupWindow;
	
	/**
	 * Divisor for each row's score rate. A value of 0 makes the rate infinite, or NaN when the
	 * score is also 0.
	 */
	private int mTotalScore;
	
	/**
	 * Parent used when inflating the popup content, and the view the popup is shown centred over.
	 */
	private ViewGroup mViewGroup;
	
	private View mZuowenView;
	
	Context mContext;
	
	private List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswers;
	
	/**
	 * initPopWindow runs before the list is stored and reads mContext and mViewGroup, so those two
	 * must be assigned first.
	 */
	public QueZuowenAdapter(Context context,List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswers,NumberFormat numberFormat,int totalScore,ViewGroup viewGroup) {
		mContext = context;
		mNumberFormat = numberFormat;
		mTotalScore = totalScore;
		mViewGroup = viewGroup;
		initPopWindow();
		mQuestionExamPaperStuAnswers = questionExamPaperStuAnswers;
	}
	
	private void initContentview() {
		mZuowenView = LayoutInflater.from(mContext)
				.inflate(R.layout.listview, mViewGroup,false);
		mListView = (ListView)mZuowenView.findViewById(R.id.listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mPopupWindow != null) {
					if(mPopupWindow.isShowing()){
						mPopupWindow.dismiss();
					}
				}

			}
		});

	}
	
	/**
	 * 初始化弹出框
	 */
	private void initPopWindow(){
		initContentview();
		mPopupWindow = new PopupWindow(mZuowenView,WindowManager.LayoutParams.MATCH_PARENT
				,WindowManager.LayoutParams.MATCH_PARENT ,true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// An empty bitmap drawable still gives the popup a background, which lets
		// setOutsideTouchable dismiss it on an outside touch.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
		mPopupWindow.setFocusable(false);
	}

	@Override
	public int getCount() {
		return mQuestionExamPaperStuAnswers != null  && mQuestionExamPaperStuAnswers.size() > 0 ? mQuestionExamPaperStuAnswers.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswers.get(position);
		String stuNum = questionExamPaperStuAnswer.getStuNum();
		String stuName = questionExamPaperStuAnswer.getStuName();
		float getScore = questionExamPaperStuAnswer.getGotScore();
		String stuAnswer = questionExamPaperStuAnswer.getRight();
		if(convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quezuowen,parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		if(TextUtils.isEmpty(stuNum)) {
			holder.tvStunum.setText("");
		}else {
			holder.tvStunum.setText(stuNum);
		}
		if(TextUtils.isEmpty(stuName)) {
			holder.tvStuname.setText("");
		}else {
			holder.tvStuname.setText(stuName);
		}
		holder.tvGetscore.setText(getScore + "分");
		// A float divided by the int total. For example, 16 points out of 20 gives 0.8, which the
		// NumberFormat turns into text and the checks below colour.
		float scoreRate = getScore / mTotalScore;
		String scoreString = mNumberFormat.format(scoreRate);
		holder.tvScorerate.setText(scoreString);
		//第一个顯示title
		if(position == 0) {
			holder.llTitle.setVisibility(View.VISIBLE);
		}else {
			holder.llTitle.setVisibility(View.GONE);
		}
		// A null getRight value overrides the computed rate: both score texts are replaced and the
		// rate gets the other colour.
		if(stuAnswer == null) {
			holder.tvGetscore.setText("其他");
			holder.tvScorerate.setText("其他");
			holder.tvScorerate.setTextColor(mContext.getResources().getColor(R.color.zuowen_other));
		}else {
			// Each band includes its lower edge: 0.8 and up is zuowen_good, 0.6 up to below 0.8 is
			// orange, and below 0.6 is zuowen_bad. A NaN rate matches none of them.
			if(scoreRate > 0.8 || scoreRate == 0.8) {
				holder.tvScorerate.setTextColor(mContext.getResources().getColor(R.color.zuowen_good));
			}else if(0.8 > scoreRate && (scoreRate > 0.6 || scoreRate == 0.6)) {
				holder.tvScorerate.setTextColor(mContext.getResources().getColor(R.color.orange));
			}else if(0.6 > scoreRate){
				holder.tvScorerate.setTextColor(mContext.getResources().getColor(R.color.zuowen_bad));
			}
			
		}
		
		
		// Recycled rows are re-tagged on every call, so the listener reads the current position
		// and not the one the row first showed.
		holder.llContent.setTag(R.id.holder_pos_id,position);
		holder.llContent.setOnClickListener(listener);
		return convertView;
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag(R.id.holder_pos_id);
			QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswers.get(pos);
			// The popup content comes from getAnswer, while the row text used getRight, and either
			// can be null on its own.
			String stuAnswer = questionExamPaperStuAnswer.getAnswer();
			if(stuAnswer != null) {
				// The regex [|] matches a literal pipe, so "a|b|c" gives three parts and text
				// without a pipe gives one.
				String[] stuAnswerArray = stuAnswer.split("[|]");
				mListView.setAdapter(new ImageAdapter(mContext, stuAnswerArray,mPopupWindow));
			}
			if(stuAnswer != null) {
				if(mPopupWindow != null) {
					mPopupWindow.showAtLocation(mViewGroup, Gravity.CENTER, 0, 0);
				}
			}else {
				Toast.makeText(mContext, "没有提交作文", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/**
	 * Holds the six row views bound once per inflated row, so a recycled row skips the lookups.
	 */
	static class ViewHolder {
		@BindView(R.id.ll_title)LinearLayout llTitle;
		@BindView(R.id.tv_stunum)TextView tvStunum;
		@BindView(R.id.tv_stuname)TextView tvStuname;
		@BindView(R.id.tv_getscore)TextView tvGetscore;
		@BindView(R.id.tv_scorerate)TextView tvScorerate;
		@BindView(R.id.ll_content)LinearLayout llContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
