/*
 * Shows a student's scores for one subject at a time, with a subject spinner above two lists.
 * initView reads the presenter, so setPresenter must run first. It fills the spinner from
 * presenter.getStudentSubjects() and requests scores for the first subject. Later spinner picks
 * call presenter.getStudetScoreBySubject again. The presenter pushes results back through
 * upDateScoreList and upDateHeaderScoreList. Both rebuild their adapters with the presenter's
 * current isShowDetail() flag, and the detail row's click hands that toggle to the presenter.
 */
package com.fenbetia.teamobile.activity;

import android.os.Handler;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HomeWorkScoreHeaderAdapter;
import com.fenbetia.teamobile.adapter.ScoreListAdapter;
import com.fenbetia.teamobile.adapter.SubjectSpinnerAdapter;
import com.fenbetia.teamobile.presenter.ScoreListPresenter;
import com.fenbetia.teamobile.view.ScoreListViewInterface;

import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ScoreListActivity extends BaseActivity<ScoreListPresenter> implements
		ScoreListViewInterface {
	@BindView(R.id.id_back_img)
	ImageView mIdBackImg;
	@BindView(R.id.id_title_txt)
	TextView mIdTitleTxt;
	@BindView(R.id.id_title_right_desc)
	TextView mIdTitleRightDesc;
	@BindView(R.id.id_title_right_btn)
	Button mIdTitleRightBtn;
	@BindView(R.id.explv_score_content)
	ExpandableListView mExplvScoreContent;
	@BindView(R.id.activity_score_list)
	LinearLayout mActivityScoreList;
	@BindView(R.id.iv_show_detail_img)
	ImageView mIvShowDetailImg;
	@BindView(R.id.tv_show_detail_desc)
	TextView mTvShowDetailDesc;
	@BindView(R.id.ll_show_detail_content)
	LinearLayout mLlShowDetailContent;

	@BindView(R.id.sp_score_select_subject)
	AppCompatSpinner mSpSelectSubject;
	@BindView(R.id.tv_empty)
	TextView mTvEmpty;
	@BindView(R.id.header_exlv_score_content)
	ExpandableStickyListHeadersListView headerExpandableListView;

	private String TAG = "ScoreListActivity";
	private ScoreListAdapter<String> mAdapter;
	private HomeWorkScoreHeaderAdapter mMHeaderAdapter;
	/**
	 * True until the spinner delivers its first selection callback; that callback is swallowed so
	 * the request already made in initView is not sent twice.
	 */
	private boolean isFirst = true;


	@Override
	public void setPresenter() {
			presenter = new ScoreListPresenter(this);
	}

	@Override
	public void initView() {
		initTitleBar();
		// The check icon starts from the presenter's stored detail state; afterwards only
		// showDetail(boolean) changes it.
		if (presenter.isShowDetail()){
			mIvShowDetailImg.setImageResource(R.drawable.score_show_detail_check);
		}else {
			mIvShowDetailImg.setImageResource(R.drawable.score_show_detail_uncheck);
		}
		List<SubjectPojo> studentSubjects = presenter
				.getStudentSubjects();
		SubjectSpinnerAdapter adapter = new SubjectSpinnerAdapter(this, studentSubjects);
		mSpSelectSubject.setAdapter(adapter);
		// The 32dp offset is converted to pixels for the screen density, so the drop-down opens
		// below the spinner by the same visual distance on every device.
		mSpSelectSubject.setDropDownVerticalOffset(DensityUtils.dip2px(this, 32));
		mSpSelectSubject.setOnItemSelectedListener(mOnItemSelectedListener);
		// Needs at least one subject, since get(0) on an empty list throws; this initial request
		// is why the first spinner callback is ignored.
		presenter.getStudetScoreBySubject(studentSubjects.get(0).getSubject_id());
	}

	private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView
			.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			SubjectSpinnerAdapter adapter = (SubjectSpinnerAdapter) parent.getAdapter();
			List<SubjectPojo> subjectPojoList = adapter.getDatas();
			String subject_name = subjectPojoList.get(position).getSubject_name();
			String subject_id = subjectPojoList.get(position).getSubject_id();
			Logger.i(TAG, "choice Subject --- name:" + subject_name + ", id:" + subject_id);

			// Both branches differ only in the argument: a null or empty subject id is sent to the
			// presenter as "".
			if (!TextUtils.isEmpty(subject_id)) {
				// Applies to the very first callback whatever its id, because a spinner reports
				// its initial selection once its adapter is set.
				if (isFirst) {
					isFirst = false;
				} else {
					presenter.getStudetScoreBySubject(subject_id);
				}
			} else {
				if (isFirst) {
					isFirst = false;
				} else {
					presenter.getStudetScoreBySubject("");
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};


	@Override
	public void initTitleBar() {
		mIdTitleTxt.setText("成绩与分析");
	}

	@Override
	public void upDateScoreList(List<String> data) {
		// Keeps the group the user had open so the rebuilt list can reopen it.
		int tempPosition = 0;
		if (mAdapter != null) {
			tempPosition = mAdapter.getCurrentOpenItem();
			// A negative index, such as -1 when no group is open, is clamped to 0, so group 0 is
			// opened instead.
			if (tempPosition < 0) {
				tempPosition = 0;
			}
		}
		// A fresh adapter is made on every update rather than refreshing the old one, picking up
		// the current detail flag.
		mAdapter = new ScoreListAdapter<>(this, data, mExplvScoreContent, presenter.isShowDetail
				());
		mExplvScoreContent.setAdapter(mAdapter);
		mAdapter.openItemGroup(tempPosition);
	}

	@Override
	public void upDateHeaderScoreList(List<HomeworkScoreStatus> homeworkScoreStatusList, boolean
			isExpandDestory) {
		// A null or empty list hides the header list and shows the empty text; the adapter is left
		// as it was.
		if (homeworkScoreStatusList != null && homeworkScoreStatusList.size() > 0) {
			headerExpandableListView.setVisibility(View.VISIBLE);
			mTvEmpty.setVisibility(View.GONE);
			// The adapter is created on the first non-empty data only; later data goes through
			// update().
			if (mMHeaderAdapter == null) {
				mMHeaderAdapter = new HomeWorkScoreHeaderAdapter(this, homeworkScoreStatusList,
						presenter.isShowDetail(), headerExpandableListView);
				headerExpandableListView.setAdapter(mMHeaderAdapter);
				mMHeaderAdapter.collapseAllExpOne(-1);
			} else {
				// When isExpandDestory is true the existing expansion state is reapplied after the
				// update; otherwise the groups are reset as on first load.
				if (isExpandDestory) {
					mMHeaderAdapter.update(homeworkScoreStatusList, presenter.isShowDetail());
					mMHeaderAdapter.updateExpandStatus();
				} else {
					mMHeaderAdapter.update(homeworkScoreStatusList, presenter.isShowDetail());
					mMHeaderAdapter.collapseAllExpOne(-1);
				}
			}
		} else {
			headerExpandableListView.setVisibility(View.GONE);
			mTvEmpty.setVisibility(View.VISIBLE);
		}

		/**
		 * 等待其他操作结束后隐藏Dialog
		 */
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs in both the filled and the empty case, so the dialog is dismissed whenever
				// header data arrives.
				dismissDialog();
			}
		}, 300);

	}

	@Override
	public void showDetail(boolean isDetail) {
		// Only swaps the icon; the lists pick up the new flag when the presenter next calls the
		// update methods.
		if (isDetail) {
			mIvShowDetailImg.setImageResource(R.drawable.score_show_detail_check);
		} else {
			mIvShowDetailImg.setImageResource(R.drawable.score_show_detail_uncheck);
		}
	}


	@Override
	public int getLayout() {
		return R.layout.activity_score_list;
	}

	@OnClick({R.id.id_back_img, R.id.ll_show_detail_content})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_back_img:
				finish();
				break;
			case R.id.ll_show_detail_content:
				// The activity does not flip the flag itself; the presenter decides the new state
				// and reports it back.
				presenter.showDetail();
				break;
		}
	}

}
