/*
 * Shows exam-point analysis for a teacher's class as an expandable tree, with a right-side drawer
 * for choosing subject, class and exam point. Listener callbacks store each choice in fields, and
 * those fields become the four arguments of presenter.getExaminationPointAnalyze. That request is
 * sent when an exam point changes with refresh set, when the sure button is pressed, and whenever
 * the drawer closes. The presenter answers through showJyeooExamPointLv1, requestClassFinish and
 * showAnalysis. showAnalysis rebuilds the tree on each reply.
 */
package com.fenbetia.teamobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.JyeooExamPointAnalysis;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.android.looedu.homework_lib.widget.treeview.view.AndroidTreeView;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ExamPointTreeHolder;
import com.fenbetia.teamobile.adapter.JyeooExamPointLv1Adapter;
import com.fenbetia.teamobile.adapter.SelectSubjectAdapter;
import com.fenbetia.teamobile.component.ClassSelecter;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.presenter.ExamPointAnalysisPresenter;
import com.fenbetia.teamobile.view.ExamPointAnalysisViewInterface;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class ExamPointAnalysisActivity extends BaseActivity<ExamPointAnalysisPresenter> implements ExamPointAnalysisViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.ll_title_bar_content)
    RelativeLayout mLlTitleBarContent;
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
    @BindView(R.id.rg_tab)
    RadioGroup mRgTab;
    @BindView(R.id.rb_left)
    RadioButton mRbLeft;
    @BindView(R.id.rb_right)
    RadioButton mRbRight;



    private SelectSubjectAdapter mSubjectAdapter;
    /**
     * On a subject pick, stores the subject and phase code, then asks the presenter for that
     * subject's root exam points. The reply arrives later in showJyeooExamPointLv1.
     */
    private SelectSubjectAdapter.SubjectChangeListenerWarper subjectChangeListener = new SelectSubjectAdapter.SubjectChangeListenerWarper() {
        @Override
        public void onSubjectChanged(String subjectId, String subjectName, String pharseCode) {
            mSubjectId = subjectId;
            mSubjectName = subjectName;
            mPharseCode = pharseCode;
            presenter.getOuterPointRootBySubject(subjectId,pharseCode);
        }
    };

    /**
     * Selection state shared by the listeners. mParentId, mSubject, mClassId and mSubjectId are
     * passed to every analysis request, and any of them may still be null if nothing was chosen
     * yet. mSubjectName, mClassName and mName only feed the summary text.
     */
    private String mSubjectId;
    private String mClassId;
    private String mParentId;
    private String mSubject;
    private String mSubjectName;
    private String mClassName;
    private String mPharseCode;
    private String mName;

    /**
     * Only records the class; it neither requests analysis nor refreshes the summary text. The new
     * class takes effect on the next request from sure, drawer close or a refreshing exam-point
     * change. gradeId and gradeCode are ignored.
     */
    private ClassSelecter.ClassChangeListener classChangeListener = new ClassSelecter.ClassChangeListener() {
        @Override
        public void onClassChanged(String classId, String className, String gradeId, String gradeCode) {
            mClassId = classId;
            mClassName = className;
        }
    };

    /**
     * A refreshing change requests analysis with the current class and subject. The summary text
     * is updated whether or not refresh is set.
     */
    private JyeooExamPointLv1Adapter.OnExamPointChangeListener examPointChangeListener = new JyeooExamPointLv1Adapter.OnExamPointChangeListener() {
        @Override
        public void onEaxmPointChange(boolean refresh,String parentId, String subject, String name) {
            mParentId = parentId;
            mSubject = subject;
            mName = name;
            if(refresh){
                presenter.getExaminationPointAnalyze(mParentId, mSubject,mClassId,mSubjectId);
            }
            updateSelectMsg();
        }
    };
    private JyeooExamPointLv1Adapter mJyeooExamPointLv1Adapter;

    /**
     * Each missing value shows the placeholder "无". For example, with a subject chosen but no
     * class or exam point, only the subject name appears.
     */
    private void updateSelectMsg() {
        mTvSelectMsg.setText(String.format("学科:%s  班级:%s  考点:%s",
                TextUtils.isEmpty(mSubjectName) ? "无" : mSubjectName,
                TextUtils.isEmpty(mClassName) ? "无" : mClassName,
                TextUtils.isEmpty(mName) ? "无" :mName
        ));
    }


    @Override
    public void setPresenter() {
        presenter = new ExamPointAnalysisPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exam_point_analisis;
    }

    /**
     * The user's classes are requested here and delivered to requestClassFinish. The chapter list
     * gets only its layout manager here; its adapter is attached lazily by showJyeooExamPointLv1.
     * Subjects come from App.getSelfSubjects and wrap across lines in the flexbox layout.
     */
    @Override
    public void initView() {
        initTitle();
        mCsClass.setClassChangeListener(classChangeListener);

        presenter.getUserClass();

        List<SubjectPojo> selfSubjects = App.getSelfSubjects();
        mSubjectAdapter = new SelectSubjectAdapter(this, selfSubjects,
                subjectChangeListener);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        mRcvSubject.setLayoutManager(layoutManager);
        mRcvSubject.setAdapter(mSubjectAdapter);

        LinearLayoutManager chapterLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRcvChapter.setLayoutManager(chapterLayoutManager);
        mDrawerContent.addDrawerListener(drawerListener);
    }

    private void initTitle() {
        mIdTitleTxt.setText("");
        mRlRight.setVisibility(View.VISIBLE);
        // The right tab stands for this screen. Only checking the left tab navigates away.
        mRbRight.setChecked(true);
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_left){
                    gotoKnowledge();
                }
            }
        });
        // The side drawer takes 85% of the screen width
        int width = DensityUtils.screenWidth(this);
        if (width > 0) {
            ViewGroup.LayoutParams params = mLlSlideContent.getLayoutParams();
            // Rounds to the nearest pixel. For example, a 1080 px screen gives 1080 × 0.85 + 0.5 =
            // 918.5, which truncates to 918. The width > 0 check leaves the layout width untouched
            // when no screen width is reported.
            params.width = (int) (width * 0.85f + 0.5f);
            mLlSlideContent.setLayoutParams(params);
        }
    }

    /**
     * Opens the knowledge-point screen with finish=false and sets RESULT_OK without data. This
     * activity is not finished, so onResume later restores the right tab.
     */
    private void gotoKnowledge() {
        Intent intent = new Intent(this,KnowledgePointAnalysisActivity.class);
        intent.putExtra("finish",false);
        setResult(Activity.RESULT_OK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the right tab on return, because the left tab was left checked when navigating
        // away. Checking rb_right does not trigger navigation.
        mRbRight.setChecked(true);
    }


    @OnClick({R.id.id_back_img,  R.id.rl_right, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back returns RESULT_OK to the caller with finish=true in the intent, then finishes
            // this screen.
            case R.id.id_back_img:
                Intent intent = new Intent(this, KnowledgePointAnalysisActivity.class);
                intent.putExtra("finish",true);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.rl_right:
                toggleDrawer();
                break;
            // Requests analysis with the current selection, then opens or closes the drawer
            // depending on its state.
            case R.id.tv_sure:
                presenter.getExaminationPointAnalyze(mParentId, mSubject,mClassId,mSubjectId);
                toggleDrawer();
                break;
        }
    }

      private void toggleDrawer() {

        if(mDrawerContent.isDrawerOpen(Gravity.END)){
            mDrawerContent.closeDrawer(Gravity.END);
        }else{
            mDrawerContent.openDrawer(Gravity.END);
        }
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
            // Every close, whether by swipe, back or toggle, requests analysis, so choices made in
            // the drawer apply once it shuts.
            presenter.getExaminationPointAnalyze(mParentId, mSubject,mClassId,mSubjectId);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    @Override
    public void showJyeooExamPointLv1() {
        // The adapter is created once, on the first reply, and attached to mRcvChapter. Later
        // replies pass the new list through updata on the same adapter.
        if(mJyeooExamPointLv1Adapter==null){
            mJyeooExamPointLv1Adapter = new JyeooExamPointLv1Adapter(this,
                    presenter.getJyeooExamPointLv1s(),
                    examPointChangeListener);
            mRcvChapter.setAdapter(mJyeooExamPointLv1Adapter);
        }else{
            mJyeooExamPointLv1Adapter.updata(presenter.getJyeooExamPointLv1s());
        }
    }

    @Override
    public void requestClassFinish() {
        List<ClassPojo> classPojoList = presenter.getClassPojoList();
        mCsClass.setClassList(classPojoList);
    }

    @Override
    public void showAnalysis() {
        showTreeView(presenter.getAnalysisList());
    }

    private TreeNode mRoot;


    /**
     * The container is cleared first so an old tree or placeholder never stacks with the new
     * content. On a null or empty list, a centred message is shown and mRoot is left as is.
     * Otherwise the root is reused, emptied, refilled and wrapped in a fresh AndroidTreeView.
     */
    private void showTreeView(List<JyeooExamPointAnalysis> list) {
         mFlContent.removeAllViews();
        if (list == null || list.size() == 0) {
            TextView textView = new TextView(this);
            textView.setText("暂无考点分析");
            textView.setTextSize(DensityUtils.dip2sp(this,16));
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            mFlContent.addView(textView);
            return;
        }
        if(mRoot == null){
            mRoot = TreeNode.root();
        }
        mRoot.cleanChildren();


        for (JyeooExamPointAnalysis jyeooExamPointAnalysis : list) {
            fillCategory(jyeooExamPointAnalysis);
        }
        final AndroidTreeView tView = new AndroidTreeView(this, mRoot);
        // Auto-toggle is off so the click listener below decides expansion: only nodes with
        // children toggle.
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

                    List<JyeooExamPointAnalysis> childInfo = ((JyeooExamPointAnalysis) value).getChildInfo();
                    if (childInfo != null && childInfo.size() > 0) {
                        tView.toggleNodeExpansion(node);
                    }
                    // Keeps a single selection. The new node is selected and the previous one is
                    // deselected, and clicking the same node again keeps it selected.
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
     * The last clicked tree node, kept so that its selection can be cleared when another node is
     * clicked.
     */
    private TreeNode lastSelectNode;

    /**
     * Builds one top-level item with its whole subtree, then attaches it to mRoot.
     */
    private void fillCategory(JyeooExamPointAnalysis jyeooExamPointAnalysis) {
        TreeNode treeNode = new TreeNode(jyeooExamPointAnalysis).setViewHolder(new ExamPointTreeHolder(this));
        fillChildList(treeNode, jyeooExamPointAnalysis);
        mRoot.addChild(treeNode);
    }

    /**
     * Depth-first: each child's subtree is finished before the child is added, keeping list order.
     * For example, A with children B (which has child C) and D yields A→B→C and A→D. A null node
     * or an empty child list ends the recursion.
     */
    private void fillChildList(TreeNode parent,
                               JyeooExamPointAnalysis pointAnalysis) {
        if (pointAnalysis != null) {
            List<JyeooExamPointAnalysis> childInfo = pointAnalysis.getChildInfo();
            if (childInfo != null && childInfo.size() != 0) {
                for (JyeooExamPointAnalysis analysis : childInfo) {
                    TreeNode treeNode = new TreeNode(analysis).setViewHolder(new ExamPointTreeHolder(this));
                    fillChildList(treeNode, analysis);
                    parent.addChild(treeNode);
                }
            }
        }
    }
}
