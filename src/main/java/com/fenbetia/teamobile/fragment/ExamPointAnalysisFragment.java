/*
 * Lets a teacher choose a subject, a class and an exam point in a side drawer, then shows the
 * analysis for that choice as an expandable tree. Three listeners, for the subject list, the class
 * selector and the first-level exam point adapter, write the chosen ids and names into shared
 * fields and refresh the summary line. The presenter is asked for data and answers through
 * showJyeooExamPointLv1, requestClassFinish or showAnalysis. The first analysis request goes out
 * from the class or exam point listener. Every later request is sent when the drawer closes, using
 * the fields as they stand then.
 */
package com.fenbetia.teamobile.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.JyeooExamPointAnalysis;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.android.looedu.homework_lib.widget.treeview.view.AndroidTreeView;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ExamPointTreeHolder;
import com.fenbetia.teamobile.adapter.JyeooExamPointLv1Adapter;
import com.fenbetia.teamobile.adapter.SelectClassAdapter;
import com.fenbetia.teamobile.adapter.SelectSubjectAdapter;
import com.fenbetia.teamobile.component.ClassSelecter;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.presenter.ExamPointAnalysisPresenter;
import com.fenbetia.teamobile.view.ExamPointAnalysisViewInterface;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class ExamPointAnalysisFragment extends BaseFragment<ExamPointAnalysisPresenter> implements ExamPointAnalysisViewInterface {

    @BindView(R.id.tv_select_msg)
    TextView mTvSelectMsg;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.rcv_subject)
    RecyclerView mRcvSubject;
    @BindView(R.id.cs_class)
    ClassSelecter mCsClass;
    @BindView(R.id.rcv_chapter)
    RecyclerView mRcvChapter;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.ll_slide_content)
    LinearLayout mLlSlideContent;
    @BindView(R.id.drawer_content)
    DrawerLayout mDrawerContent;
    @BindView(R.id.view)
    View mView;

    private SelectSubjectAdapter mSubjectAdapter;
    private SelectClassAdapter mSelectClassAdapter;
    private JyeooExamPointLv1Adapter mJyeooExamPointLv1Adapter;
    /**
     * Tree root that is created once and reused by every showTreeView call, which empties it
     * before adding the new nodes.
     */
    private TreeNode mRoot;
    /**
     * Node highlighted by the last click, kept so the next click on another node can unselect it
     * and only one node stays selected.
     */
    private TreeNode lastSelectNode;

    /**
     * mParentId, mSubject and mName come from the exam point adapter. mSubjectId, mSubjectName and
     * mPharseCode come from the subject list. mClassId and mClassName come from the class
     * selector. Together they are the parameters of every analysis request.
     */
    private String mSubject;
    private String mSubjectId;
    private String mSubjectName;
    private String mClassId;
    private String mClassName;
    private String mParentId;
    private String mName;
    private String mPharseCode;

    /**
     * Records the chosen subject and asks the presenter for that subject's first-level exam
     * points, which come back through showJyeooExamPointLv1.
     */
    private SelectSubjectAdapter.SubjectChangeListenerWarper subjectChangeListener = new SelectSubjectAdapter.SubjectChangeListenerWarper() {
        @Override
        public void onSubjectChanged(String subjectId, String subjectName, String phraseCode) {
            mSubjectId = subjectId;
            mSubjectName = subjectName;
            mPharseCode = phraseCode;
            presenter.getOuterPointRootBySubject(subjectId, phraseCode);
            updateSelectMsg();
        }
    };

    private ClassSelecter.ClassChangeListener classChangeListener = new ClassSelecter.ClassChangeListener() {
        @Override
        public void onClassChanged(String classId, String className, String extra1, String extra2) {//第一次赋值
            // mClassId is tested before it is assigned below, so only the first class reported
            // makes this request; that is why the new classId is passed rather than the field. The
            // exam point fields may still be null at this point.
            if (TextUtils.isEmpty(mClassId)) {
                presenter.firstGetAnalyze(mParentId, mSubject, classId, mSubjectId);//第一次请求
            }
            mClassId = classId;
            mClassName = className;
            updateSelectMsg();
        }
    };
    private JyeooExamPointLv1Adapter.OnExamPointChangeListener examPointChangeListener = new JyeooExamPointLv1Adapter.OnExamPointChangeListener() {
        @Override
        public void onEaxmPointChange(boolean isFirst, String parentId, String subject, String name) {
            ExamPointAnalysisFragment.this.mParentId = parentId;
            ExamPointAnalysisFragment.this.mSubject = subject;
            ExamPointAnalysisFragment.this.mName = name;
            // When the adapter reports its first exam point, the request is sent only if a class
            // is already known. Without a class, the class listener sends it once the first class
            // arrives.
            if (isFirst && !TextUtils.isEmpty(mClassId)) {
                presenter.firstGetAnalyze(mParentId, mSubject, mClassId, mSubjectId);
            }
            updateSelectMsg();
        }
    };

    /**
     * Any empty value is shown as "无", so the line always has all three parts. For example, with
     * only a subject chosen, the class and exam point slots both read "无".
     */
    private void updateSelectMsg() {

        mTvSelectMsg.setText(String.format("学科:%s  班级:%s  考点:%s"
                , TextUtils.isEmpty(mSubjectName) ? "无" : mSubjectName
                , TextUtils.isEmpty(mClassName) ? "无" : mClassName
                , TextUtils.isEmpty(mName) ? "无" : mName));
    }

    @Override
    public void setPresenter() {
        presenter = new ExamPointAnalysisPresenter(this);
    }

    /**
     * The class listener is attached before getUserClass is requested, so it is already in place
     * when requestClassFinish hands the list to the class selector.
     */
    @Override
    public void initView() {
        initTitle();
        mCsClass.setClassChangeListener(classChangeListener);
        List<SubjectPojo> mSubjectPojoList = App.getSelfSubjects();
        mSubjectAdapter = new SelectSubjectAdapter(getActivity(), mSubjectPojoList, subjectChangeListener);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        // Subject items wrap onto further rows and start at the left edge instead of scrolling
        // sideways.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvSubject.setLayoutManager(layoutManager);
        mRcvSubject.setAdapter(mSubjectAdapter);
        LinearLayoutManager chapterLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRcvChapter.setLayoutManager(chapterLayoutManager);
        mDrawerContent.addDrawerListener(drawerListener);
        presenter.getUserClass();
    }

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        // Closing the drawer, by the confirm button or by a swipe, is what applies later
        // selections: the analysis is requested with the current subject, class and exam point
        // fields.
        @Override
        public void onDrawerClosed(View drawerView) {
            presenter.getExaminationPointAnalyze(mParentId, mSubject, mClassId, mSubjectId);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * Sets the drawer panel to 85% of the screen width, rounded to the nearest pixel. A 1080 px
     * screen gives 918 + 0.5, which truncates to 918. If the screen width is not positive, the
     * layout width is left as is.
     */
    private void initTitle() {
        int maxTabWidth = DensityUtils.screenWidth(getActivity());
        if (maxTabWidth > 0) {
            ViewGroup.LayoutParams params = mLlSlideContent.getLayoutParams();
            float size = 0.85F;
            params.width = (int) (maxTabWidth * size + 0.5F);
            mLlSlideContent.setLayoutParams(params);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayout() {
        return R.layout.fragment_exam_point_analisis;
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                toggleDrawer();
                break;
            default:
                break;
        }
    }

    /**
     * The drawer is attached at the end edge, so every check and call uses Gravity.END.
     */
    public void toggleDrawer() {
        if (mDrawerContent.isDrawerOpen(Gravity.END)) {
            mDrawerContent.closeDrawer(Gravity.END);
        } else {
            mDrawerContent.openDrawer(Gravity.END);
        }
    }

    /**
     * Creates and attaches the adapter on the first result only. Later results replace its data
     * through updata, so the listener and the binding stay the same.
     */
    @Override
    public void showJyeooExamPointLv1() {
        if (mJyeooExamPointLv1Adapter == null)  {
            mJyeooExamPointLv1Adapter = new JyeooExamPointLv1Adapter(getActivity(), presenter.getJyeooExamPointLv1s(), examPointChangeListener);
            mRcvChapter.setAdapter(mJyeooExamPointLv1Adapter);
        } else {
            mJyeooExamPointLv1Adapter.updata(presenter.getJyeooExamPointLv1s());
        }
    }

    @Override
    public void requestClassFinish() {
        List<ClassPojo> selClassList = presenter.getClassPojoList();
        mCsClass.setClassList(selClassList);
    }

    @Override
    public void showAnalysis() {
        List<JyeooExamPointAnalysis> mSubjectJyeooExamPointAnalysisList = presenter.getAnalysisList();
        showTreeView(mSubjectJyeooExamPointAnalysisList);
    }

    /**
     * Empties the container first so the old tree or empty message never stacks under the new one.
     * A null or empty list shows a centred "暂无考点分析" message and returns, leaving mRoot untouched.
     */
    private void showTreeView(List<JyeooExamPointAnalysis> mSubjectJyeooExamPointAnalysisList) {
        mFlContent.removeAllViews();
        if (mSubjectJyeooExamPointAnalysisList == null
                || mSubjectJyeooExamPointAnalysisList.size() == 0) {
            TextView view = new TextView(getActivity());
            view.setText("暂无考点分析");
            view.setTextSize(DensityUtils.dip2sp(getActivity(), 16));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            mFlContent.addView(view);
            return;
        }

        if (mRoot == null) {
            mRoot = TreeNode.root();
        }
        // Drops the nodes from the previous result, because the same root is filled again.
        mRoot.cleanChildren();

        for (JyeooExamPointAnalysis category : mSubjectJyeooExamPointAnalysisList) {
            fillCategory(category);
        }
        // A new tree view is built around the shared root on each call and replaces the old one in
        // the container.
        final AndroidTreeView tView = new AndroidTreeView(getActivity(), mRoot);
        // Automatic toggling is off, so expansion happens only in the click listener below, and
        // only for nodes that have child exam points.
        tView.setExpansionAutoToggle(false);
        tView.setDefaultAnimation(true);
        tView.setUse2dScroll(false);
        tView.setAutoScrollToExpandedNode(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyle);
        mFlContent.addView(tView.getView());
        tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                if (value instanceof JyeooExamPointAnalysis) {
                    /**
                     * 有子考点时切换该节点的展开/收起
                     */
                    List<JyeooExamPointAnalysis> childInfo = ((JyeooExamPointAnalysis) value).getChildInfo();
                    if (childInfo != null && childInfo.size() > 0) {
                        tView.toggleNodeExpansion(node);
                    }
                    // Single selection: the clicked node is marked and the previously clicked
                    // node, if different, is unmarked.
                    node.setSelected(true);
                    if (lastSelectNode != null && lastSelectNode != node) {
                        lastSelectNode.setSelected(false);
                    }
                    lastSelectNode = node;
                }
            }
        });
    }

    /**
     * Builds a top-level node with its whole subtree first, then attaches it directly under mRoot.
     */
    private void fillCategory(JyeooExamPointAnalysis category) {
        TreeNode node = new TreeNode(category).setViewHolder(new ExamPointTreeHolder(getActivity()));
        fillChildList(node, category);
        mRoot.addChild(node);
    }

    /**
     * Depth-first build that adds one child node per entry of childInfo, in list order, each with
     * its own subtree. A null item or an empty or null childInfo ends the branch. For example, A
     * with children B and C, where B has child D, becomes A → (B → D, C).
     */
    private void fillChildList(TreeNode parent, JyeooExamPointAnalysis childList) {

        if (childList == null) {
            return;
        }
        List<JyeooExamPointAnalysis> examList = childList.getChildInfo();
        if (examList == null || examList.size() == 0) {
            return;
        }
        for (JyeooExamPointAnalysis child : examList) {
            TreeNode node = new TreeNode(child).setViewHolder(new ExamPointTreeHolder(getActivity()));
            fillChildList(node, child);
            parent.addChild(node);
        }
    }
}
