/*
 * Shows one student's result for a homework. initData reads the student and homework identifiers
 * from the launching Intent, shows the name and state, and asks the presenter to load the
 * student's paper. The presenter reports back through showHomeworkCorrectResult, which fills the
 * counts, the accuracy and the page viewer, or through showbijiResultData, which only replaces the
 * viewer's adapter. The radio group switches between the two loads and reuses the identifiers
 * stored by initData. The percent formatter built in initView must exist before any result
 * arrives.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkCorrectResult;
import com.android.looedu.homework_lib.util.FileUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.StupagerViewpageAdapter;
import com.fenbetia.teamobile.presenter.EveryStuDetailPresenter;
import com.fenbetia.teamobile.view.EveryStuDetailViewInterface;

import java.io.File;
import java.text.NumberFormat;

public class EveryStuDetailActivity extends BaseActivity<EveryStuDetailPresenter> implements EveryStuDetailViewInterface,
		RadioGroup.OnCheckedChangeListener{

	@BindView(R.id.id_back_img)
	ImageView idBackImg;
	@BindView(R.id.id_title_txt)
	TextView idTitleTxt;
	@BindView(R.id.rb_stu_model)
	RadioButton rbStuModel;
	@BindView(R.id.rb_que_model)
	RadioButton rbQueModel;
	@BindView(R.id.rg_model)
	RadioGroup rgModel;
	@BindView(R.id.rl_right)
	Space rlRight;
	@BindView(R.id.tv_stuname_num)
	TextView tvStunameNum;
	@BindView(R.id.tv_stu_state)
        TextView tvStuState;
	@BindView(R.id.tv_que_num)
	TextView tvQueNum;
	@BindView(R.id.tv_right_num)
	TextView tvRightNum;
	@BindView(R.id.tv_errow_num)
	TextView tvErrowNum;
	@BindView(R.id.tv_right_rate)
	TextView tvRightRate;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.tv_content)
	TextView tvContent;

	/**
	 * Set to always show exactly one decimal; in an English locale 0.8 formats as "80.0%".
	 */
	private NumberFormat mPercentFormat;
	/**
	 * Filled once in initData and read again by onCheckedChanged, so a reload after a mode switch
	 * uses the same student and homework.
	 */
	private String mStudent_id;
	private String mHomework_class_id;
    private  String mHomeworkId;
    private String mHomeworkType;

    @Override
	public void setPresenter() {
		// Passing this activity lets the presenter call back showHomeworkCorrectResult and
		// showbijiResultData.
		presenter = new EveryStuDetailPresenter(this);
	}

	@Override
	public void initView() {

		// Must run before any result is shown, since showHomeworkCorrectResult uses mPercentFormat
		// with no null check.
		initpercentFormat();
		initTitle();
	}

	private void initTitle(){
		// INVISIBLE rather than GONE keeps the right slot's space, so the title bar layout does
		// not shift.
		rlRight.setVisibility(View.INVISIBLE);
		idTitleTxt.setText("返回");
	}

	private void initpercentFormat(){
		// The percent instance multiplies by 100 and follows the default locale; with these limits
		// 1.0 gives "100.0%" and 0.004 gives "0.4%".
		mPercentFormat=NumberFormat.getPercentInstance();
		//最多保留的小数位数
		mPercentFormat.setMaximumFractionDigits(1);
		//最多整数的位数
		mPercentFormat.setMaximumIntegerDigits(3);
		//最少保留的小数位数
		mPercentFormat.setMinimumFractionDigits(1);
		//最少整数的位数
		mPercentFormat.setMinimumIntegerDigits(1);
	}

	@Override
	public void initData() {
		super.initData();

		Intent intent = getIntent();
		String studentName = intent.getStringExtra("extra_student_name");
		String student_number = intent.getStringExtra("extra_student_number");
                mHomeworkType = intent.getStringExtra("extra_homework_type");
		mHomeworkId = intent.getStringExtra("extra_homework_id");


		// A missing extra is concatenated as the text "null", e.g. "null(null)".
		tvStunameNum.setText(studentName+"("+student_number+")");

		mStudent_id = intent.getStringExtra("extra_student_id");
		mHomework_class_id = intent.getStringExtra("extra_homework_class_id");
		String[] stuIds = getDownloadedStuIds(mHomework_class_id, 0);
		String stuState = intent.getStringExtra("extra_student");
		tvStuState.setText(stuState);

        // This first load matches the student mode; the listener is attached only afterwards, so
        // only later switches trigger reloads.
        presenter.loadPager(mHomework_class_id,mStudent_id);

		initListener();
	}

	private void initListener(){

		rgModel.setOnCheckedChangeListener(this);

	}

	/**
	 * The annotation binds only the back image, so this handler runs for that view and closes the
	 * screen.
	 */
	@OnClick(R.id.id_back_img)
	public void onClick(View view){
		switch (view.getId()){
			case R.id.id_back_img:
				finish();
				break;
			case R.id.id_title_txt:
				finish();
				break;
		}
	}

	@Override
	public void showHomeworkCorrectResult(HomeworkCorrectResult result) {

		if(result != null){

			int totalQuestionNum = result.getTotalQuestionNum();
			int rightQuestionNum = result.getRightQuestionNum();
			int wrongQuestionNum = result.getWrongQuestionNum();
			double accuracy = result.getAccuracy();

			tvQueNum.setText("题目:"+totalQuestionNum+"个");
			tvRightNum.setText("正确:"+rightQuestionNum+"个");
			tvErrowNum.setText("错误:"+wrongQuestionNum+"个");
			String format = mPercentFormat.format(accuracy);

			String url = result.getPaperUrl();

			// A URL made only of separators, e.g. ";;", counts as empty and shows the text
			// placeholder instead of the pager; otherwise the adapter gets the whole string,
			// separators included.
			if(!TextUtils.isEmpty(url)) {

				if (url.replaceAll(";", "").length() > 0) {
					tvContent.setVisibility(View.GONE);
					viewpager.setVisibility(View.VISIBLE);
					StupagerViewpageAdapter stupagerViewpageAdapter = new StupagerViewpageAdapter(this, url);
					viewpager.setAdapter(stupagerViewpageAdapter);
				} else {
					tvContent.setVisibility(View.VISIBLE);
					viewpager.setVisibility(View.GONE);
				}
			}else {
				tvContent.setVisibility(View.VISIBLE);
				viewpager.setVisibility(View.GONE);
			}
			// The rate is computed from right/(right+wrong), not from total or accuracy: 8 right
			// and 2 wrong give 0.8, shown as "80.0%". States below 2, or a null or non-numeric
			// state, which throws NumberFormatException here, show "-". With no counted answers
			// the float division yields NaN rather than throwing.
			String stateStr = result.getState();
			try {
				int state = Integer.parseInt(stateStr);
				if(state>=2) {
					tvRightRate.setText("正确率 : " + mPercentFormat.format(1f * rightQuestionNum / (1f * (rightQuestionNum + wrongQuestionNum))));
				}else {
					tvRightRate.setText("正确率 : -");
				}
			}catch (Exception e){
				tvRightRate.setText("正确率 : -");
			}
		}else{
			// With no result the counts read zero and the placeholder replaces the pager.
			tvContent.setVisibility(View.VISIBLE);
			viewpager.setVisibility(View.GONE);
			tvQueNum.setText("题目:"+0+"个");
			tvRightNum.setText("正确:"+0+"个");
			tvErrowNum.setText("错误:"+0+"个");
			tvRightRate.setText("正确率 : -");
		}
	}

	@Override
	public void showbijiResultData(String data) {
		// Visibility is not changed here, so if the last result hid the pager, the new adapter
		// stays hidden; null data leaves the current adapter in place.
		if(data!=null){
			StupagerViewpageAdapter stupagerViewpageAdapter = new StupagerViewpageAdapter(this, data);
			viewpager.setAdapter(stupagerViewpageAdapter);
		}

	}

	@Override
	public int getLayout() {
		return R.layout.activity_everystudetail;
	}

	/**
	 * Reads "<homeworkid>-<imgid>.txt" from the downloaded-ids folder and splits it on '|': "a|b"
	 * gives ["a","b"], and trailing separators are dropped. A missing or empty file gives an empty
	 * array.
	 */
	public String[] getDownloadedStuIds(String homeworkid, int imgid) {

		File file = new File(TeaBaseContents.getDownloadedStuIdsDir(), homeworkid + "-" + imgid + ".txt");
		// 判断文件是否存在
		if (!file.exists())
			return new String[0];

		String stuids = FileUtil.readFileToString(file.getAbsolutePath());

		if (!TextUtils.isEmpty(stuids))
			return stuids.split("[|]");
		return new String[0];

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The student button repeats the initData load; the other button also passes homework id
		// and type. Any other id is ignored.
		switch (checkedId){
			case R.id.rb_stu_model:

				presenter.loadPager(mHomework_class_id,mStudent_id);

				break;
			case R.id.rb_que_model:

				presenter.loadbijiPager(mHomework_class_id,mHomeworkId,mHomeworkType,mStudent_id);

				break;
		}

	}
}
