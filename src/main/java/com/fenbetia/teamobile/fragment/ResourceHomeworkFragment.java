/*
 * Shows the resource center's homework list with two tabs (school and self), a search box and a
 * right-side drawer of four filter grids (grade, term, subject, version). initView builds the
 * grids with only their "all" entries and asks the presenter for filter data. showSelectMenu is
 * the view callback that fills the grids from that data and runs the first search. search copies
 * the grid selections and the typed text into the presenter, then requests the list for
 * currentType. upDateHomeworkList shows the result and adds paging on scroll, while
 * pull-to-refresh and tab switches also go back through the presenter. The convert lists, the
 * selection indexes and currentType are shared state between these paths.
 */
package com.fenbetia.teamobile.fragment;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.component.EndlessRecyclerOnScrollListener;
import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.MicroVideoConvertPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.AssignHomeworkAdapter;
import com.fenbetia.teamobile.adapter.SidleSelectAdapter;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.model.LoadMoreBean;
import com.fenbetia.teamobile.presenter.ResourceHomeworkFragmentPresenter;
import com.fenbetia.teamobile.view.ResourceHomeworkFragmentViewInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源中心作业Fragment
 */
public class ResourceHomeworkFragment extends BaseFragment<ResourceHomeworkFragmentPresenter>
        implements ResourceHomeworkFragmentViewInterface {


    /**
     * Type codes sent to the presenter as currentType. PUBLIC_TYPE has no tab here, and switchTab
     * styles both tabs as unselected for it.
     */
    public static final int PUBLIC_TYPE = 1;
    public static final int SCHOOL_TYPE = 2;
    public static final int SELF_TYPE = 3;

    @BindView(R.id.et_search_input)
    EditText mEtSearchInput;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_school_homework_tab)
    TextView mTvSchoolHomeworkTab;
    @BindView(R.id.tv_self_homework_tab)
    TextView mTvSelfHomeworkTab;
    @BindView(R.id.iv_grade_arrow)
    ImageView mIvGradeArrow;
    @BindView(R.id.iv_term_arrow)
    ImageView mIvTermArrow;
    @BindView(R.id.iv_subject_arrow)
    ImageView mIvSubjectArrow;
    @BindView(R.id.iv_version_arrow)
    ImageView mIvVersionArrow;
    @BindView(R.id.mgv_grade_list)
    MyGridView mMgvGradeList;
    @BindView(R.id.mgv_term_list)
    MyGridView mMgvTermList;
    @BindView(R.id.mgv_subject_list)
    MyGridView mMgvSubjectList;
    @BindView(R.id.mgv_version_list)
    MyGridView mMgvVersionList;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.rcv_homework_list)
    RecyclerView mRcvHomeworkList;
    @BindView(R.id.refresh_list)
    PtrClassicFrameLayout mRefreshList;
    @BindView(R.id.ll_grade_all_content)
    LinearLayout mLlGradeAllContent;
    @BindView(R.id.ll_term_all_content)
    LinearLayout mLlTermAllContent;
    @BindView(R.id.ll_version_all_content)
    LinearLayout mLlVersionAllContent;
    @BindView(R.id.ll_subject_all_content)
    LinearLayout mLlSubjectAllContent;
    @BindView(R.id.dl_content)
    DrawerLayout mDlContent;


    /**
     * Grid positions of the selected grade, subject and term. Position 0 is the "all" entry, so
     * the server item at index i is stored as i + 1.
     */
    private int mGradeSelect;
    private int mSubjectSelect;
    private int mTermSelect;
    /**
     * Fallback ARGB colors; initView replaces both with resource colors before any tab is styled.
     */
    int green = 0xff2eb880;
    int white = 0xffffffff;

    private LinearLayoutManager mLayoutManager;
    private SidleSelectAdapter mGradeAdapter;
    private SidleSelectAdapter mTermAdapter;
    private SidleSelectAdapter mSubjectAdapter;
    private SidleSelectAdapter mVersionAdapter;

    /**
     * Items for the four filter grids, each starting with an "all" entry whose request value is
     * the empty string. showSelectMenu rebuilds the grade, subject and version lists and passes
     * them back to their adapters.
     */
    private ArrayList<MicroVideoConvertPojo> gradeConvertPojos;
    private ArrayList<MicroVideoConvertPojo> subjectConvertPojos;
    private ArrayList<MicroVideoConvertPojo> versionConvertPojos;
    private ArrayList<MicroVideoConvertPojo> termConvertPojos;


    @Override
    public void setPresenter() {
        // Passes this fragment as the view interface that the presenter reports back to.
        presenter = new ResourceHomeworkFragmentPresenter(this);

    }

    @Override
    public int getLayout() {
        return R.layout.resouece_center_homework_layout;
    }

    /**
     * Nothing is loaded here; the first request starts at the end of initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Active tab, sent with every list request. It starts as SCHOOL_TYPE to match the tab colors
     * that initView sets.
     */
    private int currentType = SCHOOL_TYPE;

    @Override
    public void initView() {
        // refreshHandler is a field initializer, so it is already built when initView runs.
        mRefreshList.setPtrHandler(refreshHandler);
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; other editor actions do nothing here.
                if (3 == actionId) {
                    // getActivity() returns null once the fragment is detached. Any exception is
                    // only logged, so the search still runs.
                    try {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(mEtSearchInput.getWindowToken(), 0);
                    } catch (Exception e) {
                        Logger.e("HideSoftInputFromWindow", e.getMessage());
                    }
                    search();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        // Resource colors replace the fallbacks, then the school tab is drawn as selected because
        // currentType starts as SCHOOL_TYPE.
        green = getResources().getColor(R.color.green);
        white = getResources().getColor(R.color.white);
        mTvSchoolHomeworkTab.setTextColor(white);
        mTvSchoolHomeworkTab.setBackgroundColor(green);
        mTvSelfHomeworkTab.setTextColor(green);
        mTvSelfHomeworkTab.setBackgroundColor(white);

        //侧滑
        initSelectMenu(3);


        // Filter data comes back through showSelectMenu, which fills the grids and runs the first
        // search.
        presenter.showSelectMenu();
    }

    /**
     * Gives each grid an initial list (terms are fixed; grade, subject and version hold only
     * "all") so the drawer works before server data arrives. numColumns sets the column count of
     * all four grids.
     */
    private void initSelectMenu(int numColumns) {
        termConvertPojos = new ArrayList<>();
        // The term list is fixed: 0 is "all" with an empty value, and 1 and 2 send the term name.
        // A server term index therefore maps straight onto these positions.
        termConvertPojos.add(0, new MicroVideoConvertPojo("所有学期", ""));
        termConvertPojos.add(1, new MicroVideoConvertPojo("上学期", "上学期"));
        termConvertPojos.add(2, new MicroVideoConvertPojo("下学期", "下学期"));

        gradeConvertPojos = new ArrayList<>();
        gradeConvertPojos.add(0, new MicroVideoConvertPojo("所有年级", ""));
        subjectConvertPojos = new ArrayList<>();
        subjectConvertPojos.add(0, new MicroVideoConvertPojo("所有学科", ""));
        versionConvertPojos = new ArrayList<>();
        versionConvertPojos.add(0, new MicroVideoConvertPojo("所有版本", ""));

        mGradeAdapter = new SidleSelectAdapter(getActivity(), gradeConvertPojos);
        mMgvGradeList.setNumColumns(numColumns);
        mMgvGradeList.setAdapter(mGradeAdapter);
        mTermAdapter = new SidleSelectAdapter(getActivity(), termConvertPojos);
        mMgvTermList.setNumColumns(numColumns);
        mMgvTermList.setAdapter(mTermAdapter);

        mSubjectAdapter = new SidleSelectAdapter(getActivity(), subjectConvertPojos);
        mMgvSubjectList.setNumColumns(numColumns);
        mMgvSubjectList.setAdapter(mSubjectAdapter);

        mVersionAdapter = new SidleSelectAdapter(getActivity(), versionConvertPojos);
        mMgvVersionList.setNumColumns(numColumns);
        mMgvVersionList.setAdapter(mVersionAdapter);
    }

    /**
     * A null argument skips the filters and loads the current tab's list directly. Otherwise, each
     * non-null part rebuilds its grid before a search runs.
     */
    @Override
    public void showSelectMenu(MicroVideoSelectPojo microVideoSelectPojo) {

        if (null != microVideoSelectPojo) {
            mTermSelect = microVideoSelectPojo.getTerm();
            // An out-of-range term index falls back to 0. For example, term 5 against 3 entries
            // selects "all", while term 2 selects the second term.
            mTermAdapter.update(termConvertPojos, termConvertPojos.size() <= mTermSelect ? 0 : mTermSelect);
            List<GradePojo> grades = microVideoSelectPojo.getGrades();
            if (null != grades) {
                // Rebuilt with "all" first, so server grade i lands at position i + 1.
                gradeConvertPojos.clear();
                gradeConvertPojos.add(0, new MicroVideoConvertPojo("所有年级", ""));
                MicroVideoConvertPojo gradeConvertPojo;
                mGradeSelect = 0;
                for (int i = 0; i < grades.size(); i++) {
                    gradeConvertPojo = new MicroVideoConvertPojo(grades.get(i)
                            .getGradeName(), grades.get(i).getGradeId());
                    gradeConvertPojos.add(gradeConvertPojo);
                    // If several grades are flagged, the last one wins; if none is, "all" stays
                    // selected. For example, grades [A, B(selected)] give ["all", A, B] with
                    // mGradeSelect 2.
                    if (1 == grades.get(i).getSelected()) {
                        //说明选中的
                        mGradeSelect = i + 1;
                    }
                }

                mGradeAdapter.update(gradeConvertPojos, gradeConvertPojos.size() <= mGradeSelect ? 0 : mGradeSelect);
            }

            List<SubjectPojo> subjects = microVideoSelectPojo.getSubjects();
            if (null != subjects) {
                subjectConvertPojos.clear();
                subjectConvertPojos.add(0, new MicroVideoConvertPojo("所有学科", ""));
                MicroVideoConvertPojo subjectConvertPojo;
                mSubjectSelect = 0;
                for (int i = 0; i < subjects.size(); i++) {
                    subjectConvertPojo = new MicroVideoConvertPojo(subjects.get(i).getSubject_name(),
                            subjects.get(i).getSubject_id());
                    subjectConvertPojos.add(subjectConvertPojo);
                    if (1 == subjects.get(i).getSelected()) {
                        //说明是选中的
                        mSubjectSelect = i + 1;
                    }
                }
                mSubjectAdapter.update(subjectConvertPojos, subjectConvertPojos.size() <= mSubjectSelect ? 0 : mSubjectSelect);
            }

            // Versions carry no selected flag, so update gets only the list. slideMenuInit later
            // puts the version grid back on position 0.
            List<BookVersion> selects = microVideoSelectPojo.getSelects();
            if (null != selects) {
                versionConvertPojos.clear();
                versionConvertPojos.add(0, new MicroVideoConvertPojo("所有版本", ""));
                MicroVideoConvertPojo versionConvertPojo;
                for (int i = 0; i < selects.size(); i++) {
                    versionConvertPojo = new MicroVideoConvertPojo(selects.get(i).getText(), selects.get(i).getId());
                    versionConvertPojos.add(versionConvertPojo);
                }
                mVersionAdapter.update(versionConvertPojos);
            }
            // Runs even when grades or subjects were null; those grids keep their current
            // selection.
            search();
        } else {
            // With no filter data, the list is still loaded so the screen is not left empty.
            presenter.getHomeworkList(currentType, false);
        }

    }


    @OnClick({R.id.tv_school_homework_tab, R.id.tv_self_homework_tab, R.id.tv_ok, R.id.tv_cancle, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_school_homework_tab:
                switchTab(SCHOOL_TYPE);
                break;
            case R.id.tv_self_homework_tab:
                switchTab(SELF_TYPE);
                break;
            case R.id.tv_ok:
                // Order matters. The drawer choice is committed first, because search reads each
                // grid's request string. Then selectMenuTogle, which only flips the state, closes
                // the open drawer.
                slideMenuSure();
                search();
                selectMenuTogle();
                break;
            case R.id.tv_cancle:
                // Closes the drawer, then drops the choices that were not confirmed.
                selectMenuTogle();
                slideMenuCancle();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * Asks each grid to drop its pending choice. The null checks cover calls made before
     * initSelectMenu.
     */
    private void slideMenuCancle() {
        if (null != mGradeAdapter) {
            mGradeAdapter.cancleSelect();
        }
        if (null != mTermAdapter) {
            mTermAdapter.cancleSelect();
        }
        if (null != mSubjectAdapter) {
            mSubjectAdapter.cancleSelect();
        }
        if (null != mVersionAdapter) {
            mVersionAdapter.cancleSelect();
        }
    }

    /**
     * Confirms each grid's pending choice so that getCurrentRequestStr returns it.
     */
    private void slideMenuSure() {
        if (null != mGradeAdapter) {
            mGradeAdapter.sureSelect();
        }
        if (null != mTermAdapter) {
            mTermAdapter.sureSelect();
        }
        if (null != mSubjectAdapter) {
            mSubjectAdapter.sureSelect();
        }
        if (null != mVersionAdapter) {
            mVersionAdapter.sureSelect();
        }
    }

    /**
     * Puts the grids back on the last server-given selection, with version reset to "all", so
     * filters do not carry over between tabs. Only the term index is range-checked; mGradeSelect
     * and mSubjectSelect are set in showSelectMenu within their list sizes.
     */
    private void slideMenuInit() {
        if (null != mGradeAdapter) {
            mGradeAdapter.update(gradeConvertPojos, mGradeSelect);
        }
        if (null != mTermAdapter) {
            mTermAdapter.update(termConvertPojos, termConvertPojos.size() <= mTermSelect ? 0 : mTermSelect);
        }
        if (null != mSubjectAdapter) {
            mSubjectAdapter.update(subjectConvertPojos, mSubjectSelect);
        }
        if (null != mVersionAdapter) {
            mVersionAdapter.update(versionConvertPojos,0);
        }
    }

    /**
     * The filter strings are pushed first, then the text; only then is the list requested, so the
     * request sees both.
     */
    private void search() {
        searchHomeworkList();
        String s = mEtSearchInput.getText().toString();
        // An empty box clears the presenter's search string. Switching tabs clears it explicitly.
        if (!TextUtils.isEmpty(s)) {
            presenter.setSearchStr(s);
        } else {
            presenter.setSearchStr("");
        }
        presenter.searchHomeworkList(currentType);
    }


    /**
     * Opens the end-side drawer if it is closed, otherwise closes it.
     */
    public void selectMenuTogle() {
        if (mDlContent.isDrawerOpen(Gravity.END)) {
            mDlContent.closeDrawer(Gravity.END);
        } else {
            mDlContent.openDrawer(Gravity.END);
        }
    }

    /**
     * 切换tab
     *
     * @param currentType
     */
    @Override
    public void switchTab(int currentType) {
        // Tapping the active tab again does nothing, so its list, filters and text stay as they
        // are.
        if (this.currentType == currentType) {
            return;
        }

        // Grids and text are reset before searchHomeworkList copies them, so the first request on
        // the new tab uses the reset filters.
        slideMenuInit();
        mEtSearchInput.setText("");
        presenter.setSearchStr("");
        searchHomeworkList();

        // Assigned before the request and before paging resumes, because onLoadMore reads
        // currentType when it fires.
        this.currentType = currentType;
        presenter.getHomeworkList(this.currentType, false);

        // The same call is made before pull-to-refresh. The listener stays null until the first
        // list has arrived.
        if (null != mEndlessRecyclerOnScrollListener) {
            mEndlessRecyclerOnScrollListener.cleanPreviousTotle();
        }

        // PUBLIC_TYPE styles both tabs as unselected.
        if (this.currentType == PUBLIC_TYPE) {
            mTvSchoolHomeworkTab.setTextColor(green);
            mTvSchoolHomeworkTab.setBackgroundColor(white);
            mTvSelfHomeworkTab.setTextColor(green);
            mTvSelfHomeworkTab.setBackgroundColor(white);
        } else if (this.currentType == SCHOOL_TYPE) {
            mTvSchoolHomeworkTab.setTextColor(white);
            mTvSchoolHomeworkTab.setBackgroundColor(green);
            mTvSelfHomeworkTab.setTextColor(green);
            mTvSelfHomeworkTab.setBackgroundColor(white);
        } else if (this.currentType == SELF_TYPE) {
            mTvSchoolHomeworkTab.setTextColor(green);
            mTvSchoolHomeworkTab.setBackgroundColor(white);
            mTvSelfHomeworkTab.setTextColor(white);
            mTvSelfHomeworkTab.setBackgroundColor(green);
        }
    }


    /**
     * Null until the first list arrives; refreshHandler treats null as "nothing to refresh".
     */
    private AssignHomeworkAdapter mAdapter;


    /**
     * 设置作业列表数据
     */
    @Override
    public void upDateHomeworkList(List<HomeworkPojo> list, LoadMoreBean loadMoreBean,
                                   boolean isLoadMore) {
        // The first call builds the adapter, the layout manager and the paging listener. Later
        // calls ignore list and loadMoreBean and only notify, so new rows must already be in the
        // adapter's data.
        if (null == mAdapter) {
            mAdapter = new AssignHomeworkAdapter(context, list,loadMoreBean,
                    R.layout.load_more_layout);
            mLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            mRcvHomeworkList.setLayoutManager(mLayoutManager);
            mRcvHomeworkList.setAdapter(mAdapter);

            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int currentPage) {
                    // Asks for the next page of the tab that is active when scrolling reaches the
                    // end, with isLoadMore set to true.
                    presenter.getHomeworkList(currentType, true);
                }
            };
            mRcvHomeworkList.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        } else {
            // Posted so that it runs after any scroll or layout pass in progress, because
            // RecyclerView rejects adapter change notices during those passes.
            mRcvHomeworkList.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
            // A fresh load or search jumps to the top; a page append keeps the scroll position.
            if (!isLoadMore) {
                mLayoutManager.scrollToPosition(0);
            }

        }
    }

    /**
     * Copies each grid's request string (empty for "all") into the presenter. If any adapter is
     * missing, all search values are reset instead.
     */
    private void searchHomeworkList() {

        String currentRequestStr;
        if (null != mGradeAdapter && null != mTermAdapter &&
                null != mSubjectAdapter && null != mVersionAdapter) {
            currentRequestStr = mGradeAdapter.getCurrentRequestStr();
            presenter.setGradeIdStr(currentRequestStr);

            currentRequestStr = mTermAdapter.getCurrentRequestStr();
            presenter.setTermStr(currentRequestStr);

            currentRequestStr = mSubjectAdapter.getCurrentRequestStr();
            presenter.setSubjectIdStr(currentRequestStr);

            currentRequestStr = mVersionAdapter.getCurrentRequestStr();
            presenter.setVersionStr(currentRequestStr);
        } else {
            presenter.resetSearchStr();
        }


    }

    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pulling is disabled while the list is empty or not built yet, so an empty screen
            // cannot start a refresh this way.
            if (null == mAdapter || null == mAdapter.getData() || mAdapter.getData().size() <= 0) {
                return false;
            } else if (mLayoutManager.findFirstVisibleItemPosition() == 0 &&
                    mLayoutManager.getChildAt(0).getTop() == 0) {
                // Refresh is allowed only when the first row is fully at the top, so a pull in
                // mid-list scrolls instead.
                return true;

            }
            return false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (null != mEndlessRecyclerOnScrollListener) {
                mEndlessRecyclerOnScrollListener.cleanPreviousTotle();
            }
            // Paging state is cleared first, so that later scrolling pages through the refreshed
            // list.
            presenter.refreshHomeworkList(currentType);
        }
    };
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    @Override
    public void refreshComplete() {
        // The view may already be unbound when the presenter reports back, hence the null check.
        if (null != mRefreshList) {
            mRefreshList.refreshComplete();
        }
    }

}
