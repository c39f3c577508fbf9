/*
 * Shell fragment that inflates fragment_subject_choose_wrong_answer_pics and attaches a
 * SubjectChooseWrongAnswerPicsFragmentPresenter built with itself as view; initView and initData
 * are empty, so it adds nothing beyond the layout and presenter.
 */
package com.fenbetia.teamobile.fragment;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.SubjectChooseWrongAnswerPicsFragmentPresenter;
import com.fenbetia.teamobile.view.SubjectChooseWrongAnswerPicsFragmentViewInterface;

public class SubjectChooseWrongAnswerPicsFragment extends BaseFragment<SubjectChooseWrongAnswerPicsFragmentPresenter> implements SubjectChooseWrongAnswerPicsFragmentViewInterface {
    @Override
    public void setPresenter() {
        presenter = new SubjectChooseWrongAnswerPicsFragmentPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_subject_choose_wrong_answer_pics;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
