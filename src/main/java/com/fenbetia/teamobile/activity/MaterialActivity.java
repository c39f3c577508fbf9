/*
 * Shows the teaching materials for a chosen grade and term as a swipeable banner, and shows the
 * chapters of the displayed material as an expandable tree. Data loading goes to a
 * MaterialPresenter, and results come back through the show methods. Choosing a spinner item
 * stores its position in the presenter and reloads the material list. A loaded list fills the
 * banner and requests chapters for its first item, and each banner change requests chapters for
 * the new item. Before a tree is shown, inner node ids are extended with the ids beneath them and
 * every node is stamped with the current subject, grade, material and info text; tapping a leaf
 * then opens HomeworkListActivity with those values, while tapping an inner node expands or
 * collapses it.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.GradeTermPojo;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MaterialTreeNode;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.banner.MyBannerLayout;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.android.looedu.homework_lib.widget.treeview.view.AndroidTreeView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.MaterialBannerAdapter;
import com.fenbetia.teamobile.adapter.MaterialSelecterAdapter;
import com.fenbetia.teamobile.adapter.MaterialTreeHolder;
import com.fenbetia.teamobile.presenter.MaterialPresenter;
import com.fenbetia.teamobile.view.MaterialViewInterface;

import java.util.List;

public class MaterialActivity extends BaseActivity<MaterialPresenter> implements MaterialViewInterface {
    private static final String TAG = "MaterialActivity";
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.sp_select)
    AppCompatSpinner mSpSelect;
    @BindView(R.id.ban_material)
    MyBannerLayout mBanMaterial;
    @BindView(R.id.fl_list)
    FrameLayout mFlList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;


    /**
     * Invisible root of the chapter tree; it is created once and emptied before each new tree, so
     * the same root object is reused.
     */
    private TreeNode mRoot;
    private MaterialSelecterAdapter mSelecterAdapter;
    private MaterialBannerAdapter mBannerAdapter;
    /**
     * Inner node last marked as selected by a tap; it is cleared when a leaf is tapped.
     */
    private TreeNode selectTreeNode;
    /**
     * These fields track the banner item currently shown. fillTree copies the subject, grade and
     * material ids and the info string into every chapter node, so they must be updated before
     * chapters for that item are requested.
     */
    private int currentPosition = 0;
    private String currentSubjectId = "";
    private String currentGradeId = "";
    private String currentMaterialId = "";
    private String currentMaterialInfo; // 教辅资料信息

    /**
     * Handles the view holder's inner click on a node by opening HomeworkListActivity with the
     * values stored on the node itself, including the title info that fillTree copied in; a null
     * node is ignored.
     */
    private MaterialTreeHolder.OnInClickedListener treeInClickListener = new MaterialTreeHolder.OnInClickedListener() {
        @Override
        public void onInClick(MaterialTreeNode node) {
            if (node != null) {
                Intent firstIntent = new Intent(MaterialActivity.this, HomeworkListActivity.class);
                firstIntent.putExtra("extra_text_book_menu_id", node.getValue());
                firstIntent.putExtra("extra_subject_id", node.getSubjectId());
                firstIntent.putExtra("extra_grade_id", node.getGradeId());
                firstIntent.putExtra("extra_material_id", node.getMaterialId());
                firstIntent.putExtra("extra_homework_title_info", node.getTitleInfo());
                MaterialActivity.this.startActivity(firstIntent);
            }

        }
    };

    private MyBannerLayout.OnBannerItemChangedListener onBannerChangedListener = new MyBannerLayout.OnBannerItemChangedListener() {
        @Override
        public void onItemChanged(int position) {
            // The position is stored even when the guard below rejects it.
            currentPosition = position;

            List<MaterialSimplePojo> list = presenter.getMaterialList();
            // Guards against a position past the end of the presenter's list. For example, with 3
            // items and position 3, no ids change and no chapters are requested.
            if (list != null && list.size() > currentPosition) {
                MaterialSimplePojo simplePojo = list.get(currentPosition);
                currentSubjectId = simplePojo.getSubjectId();
                currentGradeId = simplePojo.getGradeId();
                currentMaterialId = simplePojo.getMaterialId();
                currentMaterialInfo = creatMaterialInfo(simplePojo);
                presenter.requestBookChapter(currentPosition);
            }

        }
    };

    /**
     * Stays true until the spinner's first selection callback has been handled.
     */
    boolean isFiretSelect = true;
    private AdapterView.OnItemSelectedListener gradeTermItemSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // The first callback only syncs the adapter's highlight to the presenter's stored
            // position and requests nothing. Only later choices store the new position and reload
            // the material list, so the spinner's initial selection report does not trigger an
            // extra load.
            if (isFiretSelect) {
                isFiretSelect = false;
                mSelecterAdapter.setSelectPosition(presenter.getCurrentSelecterPosition());
                return;
            }

            presenter.setCurrentSelecterPosition(position);
            mSelecterAdapter.setSelectPosition(position);
            presenter.requestMaterialList();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void setPresenter() {
        // Gives the presenter this activity as its view; the other methods reach it through the
        // inherited presenter field.
        presenter = new MaterialPresenter(this);
    }

    @Override
    public void initView() {

        initTitle();
        // Starts the chain: grade and term choices first, then the material list for the chosen
        // one, then the chapter tree for the material shown.
        presenter.requestSelecter();

    }

    private void initTitle() {
        mIdTitleTxt.setText("教辅和章节");
    }


    @Override
    public int getLayout() {
        return R.layout.activity_material;
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showMaterialList(boolean isSuecess) {
        // On success with at least one material, the first item becomes current, the banner is
        // rebuilt from the presenter's list and chapters for position 0 are requested. An empty
        // list or a failure shows the empty message instead.
        if (isSuecess) {
            List<MaterialSimplePojo> list = presenter.getMaterialList();
            if (list != null && list.size() > 0) {

                // The current fields are set before requestBookChapter, so the tree built from its
                // result is stamped with the first item's ids.
                currentPosition = 0;
                currentSubjectId = list.get(0).getSubjectId();
                currentGradeId = list.get(0).getGradeId();
                currentMaterialId = list.get(0).getMaterialId();
                currentMaterialInfo = creatMaterialInfo(list.get(0));
                mBannerAdapter = new MaterialBannerAdapter(this, list);
                mBanMaterial.setAdapter(mBannerAdapter);
                mBanMaterial.setOnBannerItemChangedListener(onBannerChangedListener);

                presenter.requestBookChapter(currentPosition);
                showOrHideEmpty(false);

            } else {

                showOrHideEmpty(true);

            }
        } else {
            showToast("未获取到教辅材", Toast.LENGTH_LONG);
            showOrHideEmpty(true);
        }
    }

    @Override
    public void showMaterialTree(MaterialTreeNode node) {

        // Old tree views are removed first, so a null node leaves the list area empty.
        mFlList.removeAllViews();

        if (node != null) {

            if (mRoot == null) {
                mRoot = TreeNode.root();
            }
            // Because the root is reused, its children from the previous material must be cleared
            // before it is refilled.
            mRoot.cleanChildren();
            // Ids are joined into inner node values before the tree view is created, so an inner
            // node carries its own value plus those below it.
            fileBookId(node);
            fillTree(mRoot, node);
            final AndroidTreeView tView = new AndroidTreeView(this, mRoot);
            // Automatic toggling is off; the click listener below toggles inner nodes itself and
            // treats leaves as navigation.
            tView.setExpansionAutoToggle(false);

            tView.setDefaultAnimation(true);
            tView.setUse2dScroll(false);
            tView.setAutoScrollToExpandedNode(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyle);
            mFlList.addView(tView.getView());
            tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    if (value instanceof MaterialTreeNode) {
                        // Unmarks the previously selected node unless the same node was tapped
                        // again.
                        if (selectTreeNode != null) {
                            if (selectTreeNode != node) {
                                selectTreeNode.setSelected(false);
                            }
                        }
                        MaterialTreeNode mNode = (MaterialTreeNode) value;
                        // A leaf opens the homework list for its single id; an inner node expands
                        // or collapses and becomes the selected node.
                        if (node.isLeaf()) {
                            selectTreeNode = null;
                            String requestId = mNode.getValue();
                            Logger.i(TAG, "goto homeworkList -- requestId : " + mNode.getValue());
                            Intent firstIntent = new Intent(MaterialActivity.this, HomeworkListActivity.class);
                            firstIntent.putExtra("extra_text_book_menu_id", requestId);
                            firstIntent.putExtra("extra_subject_id", mNode.getSubjectId());
                            firstIntent.putExtra("extra_grade_id", mNode.getGradeId());
                            firstIntent.putExtra("extra_material_id", mNode.getMaterialId());
                            // This passes the activity's current info string rather than the
                            // node's stored copy; the two are equal unless the banner has moved
                            // since the tree was built.
                            firstIntent.putExtra("extra_homework_title_info", currentMaterialInfo);
                            MaterialActivity.this.startActivity(firstIntent);


                        } else {
                            tView.toggleNodeExpansion(node);
                            node.setSelected(true);
                            selectTreeNode = node;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showSelecter() {
        List<GradeTermPojo> list = presenter.getSelecterList();

        // The adapter is built only once, so later calls with a new list leave the spinner
        // unchanged, and a null or empty list installs nothing.
        if (list != null && list.size() > 0 && mSelecterAdapter == null) {

            mSelecterAdapter = new MaterialSelecterAdapter(list, this);
            mSpSelect.setAdapter(mSelecterAdapter);

            // Offsets the drop-down by 32 dp, converted to pixels for the current screen density.
            mSpSelect.setDropDownVerticalOffset(DensityUtils.dip2px(this, 32f));
            mSpSelect.setOnItemSelectedListener(gradeTermItemSelectListener);
            mSpSelect.setSelection(presenter.getCurrentSelecterPosition());
        }

    }

    public void fillTree(TreeNode treeNode, MaterialTreeNode node) {

        // Null nodes and leaves end the recursion. The node passed in is not added itself, only
        // its descendants, so top-level chapters become direct children of the root.
        if (node == null || node.isLeaf()) {
            return;
        }
        List<MaterialTreeNode> nodeList = node.getChildren();

        if (nodeList != null && nodeList.size() > 0) {


            int length = nodeList.size();
            for (int i = 0; i < length; i++) {

                MaterialTreeNode subNode = nodeList.get(i);

                // Each TreeNode wraps the same MaterialTreeNode object, so the ids set on subNode
                // below are what the holder and the click listeners read.
                TreeNode subTreeNode = new TreeNode(subNode);
                subTreeNode.setViewHolder(new MaterialTreeHolder(MaterialActivity.this, treeInClickListener));
                subNode.setSubjectId(currentSubjectId);
                subNode.setGradeId(currentGradeId);
                subNode.setMaterialId(currentMaterialId);
                subNode.setTitleInfo(currentMaterialInfo);

                treeNode.addChild(subTreeNode);

                // The walk is depth-first: a child's whole subtree is added before its next
                // sibling.
                fillTree(subTreeNode, nodeList.get(i));

                Logger.i("------", "@\n");

            }

        }
    }

    // Joins the values of all descendants into each inner node's value, comma separated
    private void fileBookId(MaterialTreeNode node) {

        if (node == null) {
            return;
        }

        // Leaves keep their value unchanged and only log it.
        if (node.isLeaf()) {

            Logger.i("------", node.getLabel() + "@@@@@" + node.getValue());
            return;
        }

        List<MaterialTreeNode> nodeList = node.getChildren();

        // An inner node with a null or empty child list keeps its value.
        if (nodeList != null && nodeList.size() > 0) {


            // Starts from the node's own value and appends each child's value after that child has
            // been processed, so deeper values reach the top. Example: a chapter with value 10 and
            // sections 11 (a leaf) and 12 (with leaf 13) becomes 10,11,12,13, while section 12
            // becomes 12,13.
            StringBuilder sBuilder = new StringBuilder(node.getValue());


            int length = nodeList.size();
            for (int i = 0; i < length; i++) {

                MaterialTreeNode subNode = nodeList.get(i);

                fileBookId(subNode);
                sBuilder.append(",");
                sBuilder.append(subNode.getValue());
            }

            Logger.i("------", node.getLabel() + "@@@@@" + sBuilder.toString());


            node.setValue(sBuilder.toString());
        }
    }

    /**
     * Switches between the content area and the empty message, so exactly one of them is visible
     * after any call.
     */
    private void showOrHideEmpty(boolean isEmpty) {
        if (isEmpty) {
            mLlContent.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the title line passed to the homework list. Grade and term are joined with 年级 and 学期
     * removed: grade 七年级 and term 上学期 give 七上, so material M, subject 数学 and tag T give M :
     * 数学(七上)、T. A null pojo gives an empty string.
     */
    private String creatMaterialInfo(MaterialSimplePojo pojo) {
        String materialInfo = "";
        if (pojo != null) {
            String subjectName = pojo.getSubjectName();
            String gradeTerm = (pojo.getGradeName() + pojo.getTerm()).replaceAll("年级", "").replaceAll("学期", "");

            String tagName = pojo.getTagName();

            materialInfo = String.format("%1$s : %2$s(%3$s)、%4$s", pojo.getMaterialName(), subjectName, gradeTerm, tagName);
        }

        return materialInfo;
    }
}
