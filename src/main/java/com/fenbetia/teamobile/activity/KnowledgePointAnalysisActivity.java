/*
 * Shows a knowledge-point analysis as an expandable tree, filtered by choices made in two places:
 * a right-side drawer with grade, term, subject and version grids, and a drop-down popup for
 * academic year, term and class. initView builds the title and placeholder grids and asks the
 * presenter for academic years. The presenter then calls back through initSelect to create the
 * popup, showSelectMenu to fill the grids, and showAnalysis to draw the tree. Before each analysis
 * request, getKnowledgeParames commits the drawer choices into fields and the presenter. Those
 * fields are later passed to the class detail screen.
 */
package com.fenbetia.teamobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.KnowledgeAnalysisChild;
import com.android.looedu.homework_lib.model.KnowledgePointAnalysis;
import com.android.looedu.homework_lib.model.MicroVideoConvertPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.android.looedu.homework_lib.widget.treeview.view.AndroidTreeView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.KnowledgeTreeHolder;
import com.fenbetia.teamobile.adapter.SidleSelectAdapter;
import com.fenbetia.teamobile.component.KnowledgePointSelectPopu;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.presenter.KnowledgePointAnalysisPresenter;
import com.fenbetia.teamobile.view.KnowledgePointAnalysisViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点分析
 */

public class KnowledgePointAnalysisActivity extends BaseActivity<KnowledgePointAnalysisPresenter>
        implements KnowledgePointAnalysisViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    RelativeLayout mLlTitleBarContent;
    /**
     * The filter drawer opens and closes from the END edge; onBackPressed checks that same edge.
     */
    @BindView(R.id.dl_drawer)
    DrawerLayout mDlDrawer;

    /**
     * Single tree root reused across refreshes; showTreeView clears its children rather than
     * creating a new root.
     */
    private TreeNode mRoot;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.tv_select_matrial)
    TextView mTvSelectMatrial;
    @BindView(R.id.tv_selecter_msg)
    TextView mTvSelectMsg;

    // 选择部分界面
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
    /**
     * Drawer panel whose width getLayoutWidth sets to 85% of the screen width.
     */
    @BindView(R.id.ll_selecter_content)
    LinearLayout mLlSelecterContent;
    @BindView(R.id.tv_subject_grade)
    TextView mTvSubjectGrade;

    // 适配器
    private SidleSelectAdapter mGradeAdapter;
    /**
     * Each grid has its own adapter over one of the lists below; the adapter keeps the pending and
     * confirmed selection that getKnowledgeParames and cancleSelect act on.
     */
    private SidleSelectAdapter mTermAdapter;
    private SidleSelectAdapter mSubjectAdapter;
    private SidleSelectAdapter mVersionAdapter;
    // 数据源
    private ArrayList<MicroVideoConvertPojo> gradeConvertPojos;
    /**
     * The term list always holds the two fixed entries from initSelectMenu; the other lists start
     * with one placeholder and are replaced in showSelectMenu.
     */
    private ArrayList<MicroVideoConvertPojo> termConvertPojos;
    private ArrayList<MicroVideoConvertPojo> subjectConvertPojos;
    private ArrayList<MicroVideoConvertPojo> versionConvertPojos;
    // 默认选中值
    private int mGradeSelect;
    /**
     * One-based term number from the selection data; showSelectMenu turns it into a zero-based
     * grid index.
     */
    private int mTermSelect;
    private int mSubjectSelect;

    /**
     * Last committed names and ids, shared by showRequestTitle and gotoClassAnalysis.
     */
    private String gradeStr;
    private String termStr;
    private String subjectStr;
    private String versionStr;
    private String subjectId;
    private String versionId;
    private String gradeId;
    @BindView(R.id.rb_left)
    RadioButton mRbLeft;
    @BindView(R.id.rb_right)
    RadioButton mRbRight;
    @BindView(R.id.rg_tab)
    RadioGroup mRgTab;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;

    /**
     * Created lazily by either initSelect or the rl_right click, whichever comes first, and
     * destroyed in onDestroy.
     */
    private KnowledgePointSelectPopu mSelectPop;
    /**
     * Year and term ids from the popup's sure callback, forwarded as extras to the class analysis
     * screen.
     */
    private String mSelectYearId;
    private String mClassTermId;
    /**
     * Empty until the popup reports a class.
     */
    private String currentClassId = "";

    /**
     * Tree node currently highlighted, so the click listener can keep only one node selected.
     */
    private TreeNode lastSelectNode;
    /**
     * Request code for the class analysis screen; onActivityResult tells it apart from EXAMPOINT.
     */
    private final int SHOW_DETAIL = 1;
    private String currentClassName = "";

    @Override
    public void setPresenter() {
        presenter = new KnowledgePointAnalysisPresenter(this);
    }

    @Override
    public void initView() {
        initTitle();
        // Every grid is laid out with three columns.
        initSelectMenu(3);
        // Starts the presenter chain that eventually calls initSelect, showSelectMenu and
        // showAnalysis on this view.
        presenter.getAllAcademicYearCalendar();
    }

    private void initTitle() {
        mIdTitleTxt.setText("");
        mIdTitleTxt.setVisibility(View.VISIBLE);
        mIdTitleRightDesc.setText("筛选");
        mRbLeft.setChecked(true);
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the right button acts, so re-checking the left button in onResume does not
                // relaunch anything.
                if (checkedId == R.id.rb_right) {
                    // 跳转到习题知识考点分析
                    gotoExamPoint();
                }
            }
        });
        getLayoutWidth();
    }

    // 跳转到习题知识考点分析
    private void gotoExamPoint() {
        Intent intent = new Intent(this, ExamPointAnalysisActivity.class);
        // The result comes back through onActivityResult under EXAMPOINT and may close this screen
        // too.
        startActivityForResult(intent, EXAMPOINT);
    }

    private void getLayoutWidth() {
        int screenWidth = DensityUtils.screenWidth(this);
        if (screenWidth > 0) {
            ViewGroup.LayoutParams layoutParams = mLlSelecterContent.getLayoutParams();
            // Adding 0.5 before the int cast rounds to nearest, e.g. a 1080 px screen gives 918.5,
            // which becomes 918.
            layoutParams.width = (int) (screenWidth * 0.85f + 0.5f); // 设置当前控件布局的宽度
            mLlSelecterContent.setLayoutParams(layoutParams); // 将设置好的布局参数应用到控件中
        }
    }

    private void initSelectMenu(int columnCount) {
        termConvertPojos = new ArrayList<>();
        // For terms, the shown text and the request value are the same string, so termStr can be
        // taken from the request value.
        termConvertPojos.add(0, new MicroVideoConvertPojo("上学期", "上学期"));
        termConvertPojos.add(1, new MicroVideoConvertPojo("下学期", "下学期"));


        gradeConvertPojos = new ArrayList<>();
        // Placeholder with an empty id, kept if the server sends no classes; getKnowledgeParames
        // would then send "" as the grade id.
        gradeConvertPojos.add(0, new MicroVideoConvertPojo("所有班级", ""));

        subjectConvertPojos = new ArrayList<>();
        subjectConvertPojos.add(0, new MicroVideoConvertPojo("所有学科", ""));

        versionConvertPojos = new ArrayList<>();
        versionConvertPojos.add(0, new MicroVideoConvertPojo("所有版本", ""));

        mGradeAdapter = new SidleSelectAdapter(this, gradeConvertPojos);
        mMgvGradeList.setNumColumns(columnCount);
        mMgvGradeList.setAdapter(mGradeAdapter);

        mTermAdapter = new SidleSelectAdapter(this, termConvertPojos);
        mMgvTermList.setNumColumns(columnCount);
        mMgvTermList.setAdapter(mTermAdapter);

        mSubjectAdapter = new SidleSelectAdapter(this, subjectConvertPojos);
        mMgvSubjectList.setNumColumns(columnCount);
        mMgvSubjectList.setAdapter(mSubjectAdapter);

        mVersionAdapter = new SidleSelectAdapter(this, versionConvertPojos);
        mMgvVersionList.setNumColumns(columnCount);
        mMgvVersionList.setAdapter(mVersionAdapter);
    }


    @Override
    public void showSelectMenu(MicroVideoSelectPojo microVideoSelectPojo) {
        if (microVideoSelectPojo != null) {
            // 解析数据 分类展示数据
            // 展示选中学期
            mTermSelect = microVideoSelectPojo.getTerm();
            // Maps the one-based term to a grid index: term 1 gives 0 and term 2 gives 1. Term 3
            // fails the size check (2 > 2) and falls back to 0.
            mTermAdapter.update(termConvertPojos, termConvertPojos.size() > mTermSelect - 1 ? mTermSelect - 1 : 0);
            termStr = mTermSelect == 1 ? "上学期" : "下学期";
            // 显示所有班级列表
            List<GradePojo> classList = microVideoSelectPojo.getGrades();
            // When the list is null or empty, the placeholder row stays and gradeStr and gradeId
            // keep their previous values.
            if (classList != null && classList.size() > 0) {
                gradeConvertPojos.clear();
                mGradeSelect = 0;
                MicroVideoConvertPojo pojo;
                for (int i = 0; i < classList.size(); i++) {
                    pojo = new MicroVideoConvertPojo(classList.get(i).getGradeName(), classList.get(i).getGradeId());
                    gradeConvertPojos.add(pojo);
                    // If several classes are flagged as selected, the last one wins, because the
                    // loop overwrites mGradeSelect; with no flag it stays 0.
                    if (1 == classList.get(i).getSelected()) {
                        mGradeSelect = i;
                    }
                }
                mGradeAdapter.update(gradeConvertPojos, gradeConvertPojos.size() > mGradeSelect ? mGradeSelect : 0);
                gradeStr = classList.get(mGradeSelect).getGradeName();
                gradeId = classList.get(mGradeSelect).getGradeId();
            }
            // 显示所有学科列表
            List<SubjectPojo> subjects = microVideoSelectPojo.getSubjects();
            if (subjects != null && subjects.size() > 0) {
                subjectConvertPojos.clear();
                mSubjectSelect = 0;
                MicroVideoConvertPojo pojo;
                for (int i = 0; i < subjects.size(); i++) {
                    pojo = new MicroVideoConvertPojo(subjects.get(i).getSubject_name(), subjects.get(i).getSubject_id());
                    subjectConvertPojos.add(pojo);
                    if (1 == subjects.get(i).getSelected()) {
                        mSubjectSelect = i;
                    }
                }
                // mSubjectSelect is always a valid loop index here, so the zero fallback only
                // guards against a shorter list.
                mSubjectAdapter.update(subjectConvertPojos, subjectConvertPojos.size() > mSubjectSelect ? mSubjectSelect : 0);
                subjectStr = subjects.get(mSubjectSelect).getSubject_name();
                subjectId = subjects.get(mSubjectSelect).getSubject_id();
            }
            // 显示所有版本列表
            List<BookVersion> versions = microVideoSelectPojo.getSelects();
            if (versions != null && versions.size() > 0) {
                versionConvertPojos.clear();
                MicroVideoConvertPojo pojo;
                for (int i = 0; i < versions.size(); i++) {
                    pojo = new MicroVideoConvertPojo(versions.get(i).getText(), versions.get(i).getId());
                    versionConvertPojos.add(pojo);
                }
                // Versions carry no selected flag; the first entry becomes the default.
                versionStr = versions.get(0).getText();
                versionId = versions.get(0).getId();
                mVersionAdapter.update(versionConvertPojos);
            }

            // 加载知识点分析
            requestKnowledgePointAnalysis();
        } else {
            // 获取知识点分析失败
            showToast("获取知识点分析失败！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showAnalysis() {
        // 显示知识点分析
        KnowledgePointAnalysis analysis = presenter.getAnalysis();
        showTreeView(analysis);
    }

    @Override
    public void gotoClassAnalysis(String categoryId, String categoryName, String classRate) {
        // 进入到班级知识点分析
        Intent classAnalysisIntent = new Intent(this, ClassKnowledgePointAnalysisActivity.class);
        classAnalysisIntent.putExtra("extra_class_rate", classRate);
        classAnalysisIntent.putExtra("extra_categoryid_id", categoryId);
        classAnalysisIntent.putExtra("extra_categoryid_name", categoryName);
        classAnalysisIntent.putExtra("extra_class_name", currentClassName);
        classAnalysisIntent.putExtra("extra_class_id", currentClassId);
        classAnalysisIntent.putExtra("extra_grade_name", gradeStr);
        classAnalysisIntent.putExtra("extra_grade_id", gradeId);
        classAnalysisIntent.putExtra("extra_trem", termStr);
        classAnalysisIntent.putExtra("extra_subject_name", subjectStr);
        classAnalysisIntent.putExtra("extra_subject_id", subjectId);
        classAnalysisIntent.putExtra("extra_version_name", versionStr);
        classAnalysisIntent.putExtra("extra_version_id", versionId);
        classAnalysisIntent.putExtra("extra_year_id", mSelectYearId);
        classAnalysisIntent.putExtra("extra_year_class_term", mClassTermId);
        startActivityForResult(classAnalysisIntent, SHOW_DETAIL);
    }

    private void showTreeView(KnowledgePointAnalysis analysis) {
        // Clearing first means a refresh replaces the previous tree or placeholder instead of
        // stacking views in the frame.
        mFlContent.removeAllViews();
        // A null analysis shows a centred placeholder message filling the frame instead of a tree.
        if (analysis == null) {
            TextView textView = new TextView(this);
            textView.setText("暂无知识点分析");
            textView.setTextSize(DensityUtils.dip2sp(this, 16));
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            mFlContent.addView(textView);
        } else {
            // 全部 KnowledgeAnalysisChild
            KnowledgeAnalysisChild allChild = new KnowledgeAnalysisChild();
            allChild.setAvgRate(analysis.getAvgRate());
            allChild.setCategoryId("");
            allChild.setCategoryName("全部章节");
            allChild.setClassList(analysis.getClassList());
            List<KnowledgeAnalysisChild> gradeChildList = analysis.getCategoryList();
            if (gradeChildList == null) {
                gradeChildList = new ArrayList<>();
            }
            // Inserted at index 0 so the summary row appears above every real category.
            gradeChildList.add(0, allChild);
            if (mRoot == null) {
                mRoot = TreeNode.root();
            }
            // Removes the nodes from the previous render before rebuilding.
            mRoot.cleanChildren();
            for (KnowledgeAnalysisChild child : gradeChildList) {
                fillCategory(child);
            }
            final AndroidTreeView tView = new AndroidTreeView(this, mRoot);
            // Automatic toggling is off; the listener below expands only nodes that have children,
            // so tapping a leaf just selects it.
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
                        KnowledgeAnalysisChild child = (KnowledgeAnalysisChild) value;
                        List<KnowledgeAnalysisChild> children = child.getChildList();
                        if (children != null && children.size() > 0) {
                            tView.toggleNodeExpansion(node);
                        }
                        node.setSelected(true);
                        // Deselects the previous node only when a different node is tapped, so
                        // tapping the same node twice keeps it highlighted.
                        if (lastSelectNode != null && lastSelectNode != node) {
                            lastSelectNode.setSelected(false);
                        }
                        lastSelectNode = node;
                    }
                }
            });
        }
    }

    private void fillCategory(KnowledgeAnalysisChild child) {
        // Each top-level category becomes a direct child of mRoot, with its whole subtree built
        // before it is attached.
        TreeNode root = new TreeNode(child).setViewHolder(new KnowledgeTreeHolder(this));
        fillChildList(root, child);
        mRoot.addChild(root);
    }

    private void fillChildList(TreeNode parent, KnowledgeAnalysisChild category) {
        // Recursion stops at null categories and at nodes without children, which become leaves.
        if (category == null) {
            return;
        }
        List<KnowledgeAnalysisChild> childList = category.getChildList();
        if (childList == null || childList.size() == 0) {
            return;
        }
        for (KnowledgeAnalysisChild child : childList) {
            TreeNode node = new TreeNode(child).setViewHolder(new KnowledgeTreeHolder(this));
            fillChildList(node, child);
            parent.addChild(node);
        }
    }


    /**
     * Parameters are committed first so the title and the presenter use the same values, then the
     * request is made.
     */
    private void requestKnowledgePointAnalysis() {
        // 加载知识点分析
        getKnowledgeParames();
        showRequestTitle();
        presenter.getKonlowledgeAnalysis();
    }

    private void showRequestTitle() {
        // With subject "A" and version "B" the first line reads "学科(版本) : A(B)"; a null value is
        // printed as "null" by String.format.
        String subject = String.format("学科(版本) : %s(%s)", subjectStr, versionStr);
        String grade = String.format("年级(学期) : %s(%s)", gradeStr, termStr);
        mTvSubjectGrade.setText(subject + "\n" + grade);
    }

    private void getKnowledgeParames() {
        // Returns quietly if called before initSelectMenu has created all four adapters.
        if (mGradeAdapter == null || mTermAdapter == null || mSubjectAdapter == null || mVersionAdapter == null) {
            return;
        }
        mGradeAdapter.sureSelect(); // 确认选择
        // A placeholder row yields an empty grade id; the presenter receives exactly what the
        // adapter reports.
        gradeId = mGradeAdapter.getCurrentRequestStr();
        gradeStr = mGradeAdapter.getCurrentShowStr(); // 当前选择的班级
        presenter.setGradeIdStr(gradeId);
        mTermAdapter.sureSelect();
        // The term value sent to the presenter is the request value itself, the same text that is
        // shown.
        termStr = mTermAdapter.getCurrentRequestStr();
        presenter.setTermStr(termStr);
        mSubjectAdapter.sureSelect();
        subjectId = mSubjectAdapter.getCurrentRequestStr();
        subjectStr = mSubjectAdapter.getCurrentShowStr();// 当前选择的学科
        presenter.setSubjectIdStr(subjectId);
        mVersionAdapter.sureSelect();
        versionId = mVersionAdapter.getCurrentRequestStr();
        versionStr = mVersionAdapter.getCurrentShowStr();// 当前选中的版本
        presenter.setVersionStr(versionId);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_knowledge_point_analysis;
    }


    @OnClick({R.id.id_back_img, R.id.rl_right, R.id.tv_select_matrial, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                KnowledgePointAnalysisActivity.this.onBackPressed();
                break;
            case R.id.rl_right:
                if (mSelectPop == null) {
                    // Same lazy setup as initSelect, so the popup exists even if the presenter has
                    // not yet called that method.
                    mSelectPop = new KnowledgePointSelectPopu(this, presenter.getAcademicYears());
                    mSelectPop.setActionListener(selecterActionListener);
                    mSelectPop.setOnDismissListener(dismissListener);
                }
                // Dims the background only when the popup actually opens; dismissListener restores
                // full opacity when it closes.
                if (!mSelectPop.isShowing()) {
                    mSelectPop.showAsDropDown(mLlTitleBarContent);
                    backgroundAlpha(0.70f);
                }
                break;
            case R.id.tv_select_matrial:
                openDrawer();
                break;
            case R.id.tv_ok:
                // Closing the drawer with OK commits the grids through
                // requestKnowledgePointAnalysis, whereas back calls cancleSelect.
                closeDrawer();
                requestKnowledgePointAnalysis();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and discards its pending grid choices; only a second
        // back leaves the screen.
        if (mDlDrawer.isDrawerOpen(Gravity.END)) {
            // 关闭Drawer
            cancleSelect();
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    private void cancleSelect() {
        // Mirrors the guard in getKnowledgeParames, so this does nothing before the adapters
        // exist.
        if (mGradeAdapter == null || mTermAdapter == null || mSubjectAdapter == null || mVersionAdapter == null) {
            return;
        }
        mGradeAdapter.cancleSelect();
        mTermAdapter.cancleSelect();
        mSubjectAdapter.cancleSelect();
        mVersionAdapter.cancleSelect();
    }

    private void closeDrawer() {
        mDlDrawer.closeDrawer(Gravity.END);
    }

    private void openDrawer() {
        mDlDrawer.openDrawer(Gravity.END);
    }

    /**
     * Pairs with the 0.70 alpha set when the popup is shown, restoring 1 however the popup closes.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    };

    private KnowledgePointSelectPopu.OnActionListener selecterActionListener = new KnowledgePointSelectPopu.OnActionListener() {
        @Override
        public void sure(boolean requestAllClass, String yearId, String term, String classId) {
            Logger.i(TAG, "yearId : " + yearId + " , term : " + term + " , classId : " + classId);
            // Year, term and class go both to the presenter for requests and into fields for the
            // class analysis extras.
            currentClassId = classId;
            presenter.setAcademicYearId(yearId);
            mSelectYearId = yearId;
            presenter.setClassTermId(term);
            mClassTermId = term;
            presenter.setClassId(classId);
            // When requestAllClass is true the presenter reloads the selection data, whose
            // callback then requests the analysis; otherwise the current drawer choices are reused
            // and the analysis is requested at once.
            if (requestAllClass) {
                presenter.requestSelecter();
            } else {
                requestKnowledgePointAnalysis();
            }
        }

        @Override
        public void showMsg(String className, String yearName, String term) {
            Logger.i(TAG, "className : " + className + " , yearName : " + yearName + " , term : " + term);
            // Each empty part is shown as "无", e.g. class "", year "Y" and term "T" give "所属班级 : 无
            // (YT)".
            mTvSelectMsg.setText(String.format("所属班级 : %1$s  (%2$s%3$s)", TextUtils.isEmpty(className) ? "无" : className, TextUtils.isEmpty(yearName) ? "无" : yearName, TextUtils.isEmpty(term) ? "无" : term));
            // The raw class name is stored even when empty, and it is sent unchanged as
            // extra_class_name.
            currentClassName = className;
        }

        @Override
        public void cancle() {
        }
    };

    /**
     * 处理班级分析和考点分析界面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SHOW_DETAIL == requestCode && Activity.RESULT_OK == resultCode) {
            // Refreshes only when the detail screen reports a change, and reuses the presenter's
            // existing parameters without rereading the drawer.
            boolean isChanged = data.getBooleanExtra("extra_refurbish", false);
            if (isChanged) {
                presenter.getKonlowledgeAnalysis();
            }
        } else if (EXAMPOINT == requestCode && Activity.RESULT_OK == resultCode) {
            // The default is true, so an OK result without the extra also makes this screen go
            // back.
            boolean isFinish = data.getBooleanExtra("finish", true);
            if (isFinish) {
                // If the drawer is open, this first closes it instead of leaving the screen.
                onBackPressed();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the tab to the left button after returning from the exam point screen.
        mRbLeft.setChecked(true);
    }

    @Override
    public void initSelect() {
        if (mSelectPop == null) {
            mSelectPop = new KnowledgePointSelectPopu(this, presenter.getAcademicYears());
            mSelectPop.setActionListener(selecterActionListener);
            mSelectPop.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Request code for the exam point screen; it must differ from SHOW_DETAIL for onActivityResult
     * to route results.
     */
    private final int EXAMPOINT = 0X29A;

    @Override
    protected void onDestroy() {
        if (mSelectPop != null) {
            // The popup is destroyed before the activity's own teardown in super.onDestroy.
            mSelectPop.destroy();
        }
        super.onDestroy();
    }

}
