/*
 * Lets a user pick a class, year and term in a popup, and a grade, term, subject and version in an
 * end-side drawer, then shows a knowledge-point analysis as an expandable tree. initView starts
 * the year/calendar request. The drawer's onSure callback stores the chosen ids, pushes them into
 * the presenter and requests the analysis, which arrives through showAnalysis. The tree gets an
 * extra first row covering all chapters. Its nodes expand on click when they have children and
 * keep a single selection. gotoClassAnalysis opens the class detail screen with every current
 * selection. If that screen returns OK with extra_refurbish set, the same request runs again.
 */
package com.fenbetia.teamobile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.KnowledgeAnalysisChild;
import com.android.looedu.homework_lib.model.KnowledgePointAnalysis;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.android.looedu.homework_lib.widget.treeview.view.AndroidTreeView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.ClassKnowledgePointAnalysisActivity;
import com.fenbetia.teamobile.activity.ExamPointAnalysisActivity;
import com.fenbetia.teamobile.adapter.KnowledgeTreeHolder;
import com.fenbetia.teamobile.component.AllSearchInfoView;
import com.fenbetia.teamobile.component.KnowledgePointSelectPopu;
import com.fenbetia.teamobile.presenter.KnowledgePointAnalysisPresenter;
import com.fenbetia.teamobile.view.KnowledgePointAnalysisViewInterface;

import java.util.ArrayList;
import java.util.List;

public class KnowledgePointAnalysisFragment extends BaseFragment<KnowledgePointAnalysisPresenter> implements KnowledgePointAnalysisViewInterface {

    @BindView(R.id.view)
    View mView;

    /**
     * Ids are set only by onSure and names only by onMessage. termStr is written by both, so it
     * holds whichever ran last.
     */
    private String gradeId;
    private String subjectId;
    private String versionId;
    private String termStr;
    private String gradeStr;
    private String subjectStr;
    private String versionStr;

    @BindView(R.id.tv_subject_grade)
    TextView mTvSubjectGrade;
    @BindView(R.id.tv_selecter_msg)
    TextView mTvSelecterMsg;
    @BindView(R.id.tv_select_matrial)
    TextView mTvSelectMatrial;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.search_info)
    AllSearchInfoView mSearchInfo;
    @BindView(R.id.dl_drawer)
    DrawerLayout mDlDrawer;

    private KnowledgePointSelectPopu mSelectPop;
    /**
     * These start as empty strings, so the class extras are never null before the popup confirms.
     */
    private String currentClassId = "";
    private String currentClassName = "";
    /**
     * Request code for the class detail screen; onActivityResult acts only on this code.
     */
    private final int SHOW_DETAIL = 1;

    /**
     * onMessage only updates display names and the title; onSure updates ids and starts the
     * request.
     */
    private AllSearchInfoView.OnActionListener onActionListener = new AllSearchInfoView.OnActionListener() {
        @Override
        public void onMessage(String grade, String term, String subject, String version) {
            subjectStr = subject;
            versionStr = version;
            gradeStr = grade;
            termStr = term;
            showRequestTitle();
        }

        @Override
        public void onSureBtnClick() {
            closeDrawer();
        }

        @Override
        public void onSure(String grade, String term, String subject, String version) {
            gradeId = grade;
            termStr = term;
            subjectId = subject;
            versionId = version;
            requestKnowledgePointAnalysis();
        }
    };

    private KnowledgePointSelectPopu.OnActionListener selecterActionListener = new KnowledgePointSelectPopu.OnActionListener() {
        @Override
        public void sure(boolean isLoadSubject, String yearId, String term, String classId) {
            Logger.i("BaseFragment", "yearId : " + yearId + " , term : " + term + " , classId : " + classId);
            currentClassId = classId;
            // Year, term and class go into the presenter before either branch, so both requests
            // use them.
            presenter.setAcademicYearId(yearId);
            mSelectYearId = yearId;
            presenter.setClassTermId(term);
            mClassTermId = term;
            presenter.setClassId(classId);
            // When isLoadSubject is true, the selection menu is reloaded instead of requesting the
            // analysis directly.
            if(isLoadSubject){
                presenter.requestSelecter();
            }else{
                requestKnowledgePointAnalysis();
            }
        }

        @Override
        public void showMsg(String className, String yearName, String term) {
            Logger.i("BaseFragment", "className : " + className + " , yearName : " + yearName + " , term : " + term);
            // Each empty part is replaced by a placeholder, while currentClassName below keeps the
            // raw value, even if empty.
            mTvSelecterMsg.setText(String.format("所属班级 : %1$s  (%2$s%3$s)",
                    TextUtils.isEmpty(className) ? "无" : className,
                    TextUtils.isEmpty(yearName) ? "无" : yearName,
                    TextUtils.isEmpty(term) ? "无" : term));
            currentClassName = className;
        }

        @Override
        public void cancle() {

        }
    };

    /**
     * Restores the full opacity that openSelect dimmed to 0.7.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            ((BaseActivity) getActivity()).backgroundAlpha(1f);
        }
    };


    /**
     * mRoot is reused across refreshes. lastSelectNode is the node to deselect when another is
     * clicked.
     */
    private TreeNode mRoot;
    private TreeNode lastSelectNode;
    private String mSelectYearId;
    private String mClassTermId;

    @Override
    public int getLayout() {
        return R.layout.fragment_knowledge_point_analysis;
    }

    @Override
    public void setPresenter() {
        presenter = new KnowledgePointAnalysisPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitle();
        mSearchInfo.setOnActionListener(onActionListener);
        mDlDrawer.addDrawerListener(drawerListener);
        presenter.getAllAcademicYearCalendar();
    }

    private void initTitle(){
        int screenWidth = DensityUtils.screenWidth(getActivity());
        if(screenWidth >0){
            ViewGroup.LayoutParams layoutParams = mSearchInfo.getLayoutParams();
            // The search panel takes 85% of the screen width, and +0.5f rounds to the nearest
            // pixel: 1080 px gives 918.0 + 0.5 = 918.5, truncated to 918. A width of 0 leaves the
            // layout width as set.
            layoutParams.width = (int) (screenWidth * 0.85f + 0.5f);
            mSearchInfo.setLayoutParams(layoutParams);

        }
    }
    /**
     * Request code sent with the exam point screen.
     */
    private final int EXAMPOINT = 666;

    private void gotoExamPoint() {
        Intent intent = new Intent(getActivity(), ExamPointAnalysisActivity.class);
        startActivityForResult(intent, EXAMPOINT);
    }

    @Override
    public void showSelectMenu(MicroVideoSelectPojo subjectMode) {
        // A null menu is treated as a failed request and shown as a toast.
        if (subjectMode != null) {
            mSearchInfo.setUp(subjectMode,false);
        } else {
            showToast("获取知识点分析失败！", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void showAnalysis() {
        KnowledgePointAnalysis root = presenter.getAnalysis();
        showTreeView(root);
    }

    @Override
    public void gotoClassAnalysis(String categoryId, String categoryName, String classRate) {
        Intent intent = new Intent(getActivity(), ClassKnowledgePointAnalysisActivity.class);
        intent.putExtra("extra_class_rate", classRate);
        intent.putExtra("extra_categoryid_id", categoryId);//当前章节Id
        intent.putExtra("extra_categoryid_name", categoryName);//当前章节名称
        intent.putExtra("extra_class_name", currentClassName);//当前班级名称
        intent.putExtra("extra_class_id", currentClassId);//当前班级Id
        intent.putExtra("extra_grade_name", gradeStr);//当前年级
        intent.putExtra("extra_grade_id", gradeId);//当前年级

        intent.putExtra("extra_trem", termStr);//当前学期
        intent.putExtra("extra_subject_name", subjectStr);//当前学科
        intent.putExtra("extra_subject_id", subjectId);//当前学科ID

        intent.putExtra("extra_version_name", versionStr);//当前版本
        intent.putExtra("extra_version_id", versionId);//当前版本ID

        intent.putExtra("extra_year_id", mSelectYearId);//当前学年
        intent.putExtra("extra_year_class_term", mClassTermId);//当前学期
        startActivityForResult(intent, SHOW_DETAIL);

    }

    private void showTreeView(KnowledgePointAnalysis root) {
        // Clearing first stops an old tree or empty message from stacking under the new one.
        mFlContent.removeAllViews();
        if (root == null) {
            TextView nullTxt = new TextView(getActivity());
            nullTxt.setText("暂无知识点分析");
            nullTxt.setTextSize(DensityUtils.dip2sp(getActivity(), 16));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,-1);
            nullTxt.setLayoutParams(layoutParams);
            nullTxt.setGravity(Gravity.CENTER);
            mFlContent.addView(nullTxt);
            return;
        }
        // This synthetic first row has an empty category id and carries the root's own average
        // rate and class list.
        KnowledgeAnalysisChild child = new KnowledgeAnalysisChild();
        child.setAvgRate(root.getAvgRate());
        child.setCategoryId("");
        child.setCategoryName("全部章节");
        child.setClassList(root.getClassList());
        List<KnowledgeAnalysisChild> childs = root.getCategoryList();
        // A null category list still yields a tree with just the synthetic row.
        if (childs == null) {
            childs = new ArrayList<>();
        }
        childs.add(0, child);
        // The root node is created once; cleanChildren removes the previous tree before refilling.
        if (mRoot == null) {
            mRoot = TreeNode.root();
        }
        mRoot.cleanChildren();
        for (KnowledgeAnalysisChild analysisChild : childs) {
            fillCategory(analysisChild);
        }
        final AndroidTreeView tView = new AndroidTreeView(getActivity(), mRoot);
        // Auto toggle is off, so the click listener below decides: only nodes with a non-empty
        // child list expand or collapse.
        tView.setExpansionAutoToggle(false);
        tView.setDefaultAnimation(true);
        tView.setUse2dScroll(false);
        tView.setAutoScrollToExpandedNode(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyle);
        mFlContent.addView(tView.getView());
        tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                if (value instanceof KnowledgeAnalysisChild) {
                    List<KnowledgeAnalysisChild> child = ((KnowledgeAnalysisChild) value).getChildList();
                    if(child != null && child.size () > 0){
                        tView.toggleNodeExpansion(node);
                    }
                    // Every clicked node, leaf or not, becomes selected, and the previous one is
                    // cleared, so at most one node stays selected.
                    node.setSelected(true);
                    if (null != lastSelectNode && lastSelectNode != node) {
                        lastSelectNode.setSelected(false);
                    }
                    lastSelectNode = node;
                }

            }
        });

    }

    private void fillCategory(KnowledgeAnalysisChild analysisChild) {
        // The whole subtree is built recursively before the node is attached to mRoot.
        TreeNode treeNode = new TreeNode(analysisChild).setViewHolder(new KnowledgeTreeHolder(getActivity()));
        fillChildList(treeNode, analysisChild);
        mRoot.addChild(treeNode);
    }


    /**
     * Recursion depth equals category depth; a null or empty child list ends the branch.
     */
    private void fillChildList(TreeNode root, KnowledgeAnalysisChild analysisChild) {
        if (analysisChild == null) {
            return;
        }
        List<KnowledgeAnalysisChild> childs = analysisChild.getChildList();
        if (childs == null || childs.size() == 0) {
            return;
        }
        for (KnowledgeAnalysisChild child : childs) {
            TreeNode treeNode = new TreeNode(child).setViewHolder(new KnowledgeTreeHolder(getActivity()));
            fillChildList(treeNode, child);
            root.addChild(treeNode);
        }
    }

    /**
     * 请求知识点分析数据
     */
    private void requestKnowledgePointAnalysis() {
        // getKonlowledgeAnalysis takes no arguments, so the drawer ids must be pushed into the
        // presenter first.
        getKnowledgeParames();
        presenter.getKonlowledgeAnalysis();
    }

    private void showRequestTitle() {
        // The newline splits the title into a subject line and a grade line.
        mTvSubjectGrade.setText(String.format("学科(版本) : %s(%s)\n年级(学期) : %s(%s)", subjectStr, versionStr, gradeStr, termStr));

    }

    private void getKnowledgeParames() {
        presenter.setGradeIdStr(gradeId);
        presenter.setTermStr(termStr);
        presenter.setSubjectIdStr(subjectId);
        presenter.setVersionStr(versionId);
    }


    @OnClick({R.id.tv_select_matrial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_matrial:
                openDrawer();
                break;
        }
    }

    public void openSelect() {
        if (mSelectPop == null) {
            // The popup is built on first use with the academic years the presenter holds at that
            // moment; later calls reuse it.
            mSelectPop = new KnowledgePointSelectPopu(getActivity(), presenter.getAcademicYears());
            mSelectPop.setActionListener(selecterActionListener);
            mSelectPop.setOnDismissListener(dismissListener);
        }
        // Dims the activity while the popup shows; dismissListener restores it.
        if (!mSelectPop.isShowing()) {
            mSelectPop.showAsDropDown(mView);
            ((BaseActivity) getActivity()).backgroundAlpha(0.7f);
        }
    }

    private void closeDrawer() {
        mDlDrawer.closeDrawer(Gravity.END);
    }

    private void openDrawer() {
        mDlDrawer.openDrawer(Gravity.END);
    }

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Closing the drawer by any means calls sure on the search panel; the chosen values
            // come back through onSure.
            mSearchInfo.sure();
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the class detail screen can rerun the request, and it uses the
        // parameters already in the presenter.
        if (SHOW_DETAIL == requestCode && Activity.RESULT_OK == resultCode) {
            boolean needUpdate = data.getBooleanExtra("extra_refurbish", false);
            if (needUpdate) {
                presenter.getKonlowledgeAnalysis();
            }
        }
    }

    @Override
    public void initSelect() {
        // This builds the popup the same way as openSelect; whichever runs first creates it, and
        // the other reuses it.
        if (mSelectPop == null) {
            mSelectPop = new KnowledgePointSelectPopu(getActivity(), presenter.getAcademicYears());
            mSelectPop.setActionListener(selecterActionListener);
            mSelectPop.setOnDismissListener(dismissListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is destroyed together with the fragment's view.
        if (mSelectPop != null) {
            mSelectPop.destroy();
        }
    }
}
