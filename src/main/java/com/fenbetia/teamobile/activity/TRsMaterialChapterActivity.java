/*
 * Shows the chapter outline of one teaching material passed in through the intent. The header is
 * filled from that material, the presenter is asked for the chapter tree, and the tree comes back
 * through showMaterialTree. Before display, fileBookId rewrites every inner node's value into a
 * comma list of its own value and all its descendants' values. fillTree then mirrors the data tree
 * into TreeNodes whose holders share treeInClickListener. Tapping an inner node toggles it and
 * marks it selected; tapping a leaf, or the holder's inner click, opens TRsHomeworkListActivity
 * with the material and the tapped node's value.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MaterialTreeNode;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.android.looedu.homework_lib.widget.treeview.view.AndroidTreeView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.MaterialTreeHolder;
import com.fenbetia.teamobile.presenter.TRsMaterialChapterPresenter;
import com.fenbetia.teamobile.view.TRsMaterialChapterViewInterface;

import java.util.List;

public class TRsMaterialChapterActivity extends BaseActivity<TRsMaterialChapterPresenter> implements TRsMaterialChapterViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.iv_hover)
    ImageView mIvHover;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_grade_term)
    TextView mTvGradeTerm;
    @BindView(R.id.tv_subject_version)
    TextView mTvSubjectVersion;
    @BindView(R.id.tv_material_year)
    TextView mTvMaterialYear;
    @BindView(R.id.tv_material_type)
    TextView mTvMaterialType;
    @BindView(R.id.fl_list)
    FrameLayout mFlList;

    /**
     * Root of the displayed tree. It is created once and emptied on each showMaterialTree, so
     * reloads reuse it.
     */
    private TreeNode mRoot;
    /**
     * Inner node that is currently highlighted. It is cleared when a leaf is tapped, and
     * deselected when a different node is tapped.
     */
    private TreeNode selectTreeNode;
    private int currentPosition = 0;

    /*获取传过来的参数*/
    private MaterialSimplePojo mMaterial;

    @Override
    public int getLayout() {
        return R.layout.activity_teaching_resources_material_chapter;
    }

    /**
     * Also reads the material extra, which initView depends on. With no extra, the header is left
     * unfilled and chapters are never requested.
     */
    @Override
    public void setPresenter() {
        presenter = new TRsMaterialChapterPresenter(this);
        mMaterial = (MaterialSimplePojo) getIntent().getSerializableExtra("extra_material");
    }

    @Override
    public void initView() {

        mIdTitleTxt.setText("章节一览");
        mRlRight.setVisibility(View.GONE);

        if (mMaterial != null) {
            Glide.with(this).load(mMaterial.getCoverUrl()).placeholder(R.drawable.img_more)
                    .error(R.drawable.no_picture_holder).into(mIvHover);
            String materialName = mMaterial.getMaterialName();
            // Each empty or null field shows the placeholder 无 instead, including inside the
            // formatted lines below.
            mTvName.setText(TextUtils.isEmpty(materialName) ? "无" : materialName);

            String gradeName = mMaterial.getGradeName();
            String term = mMaterial.getTerm();
            mTvGradeTerm.setText(String.format("年级(学期)：%1$s(%2$s)", TextUtils.isEmpty(gradeName) ? "无" : gradeName, TextUtils.isEmpty(term) ? "无" : term));

            String subjectName = mMaterial.getSubjectName();
            String versionName = mMaterial.getVersionName();
            mTvSubjectVersion.setText(String.format("学科(版本)：%1$s(%2$s)", TextUtils.isEmpty(subjectName) ? "无" : subjectName, TextUtils.isEmpty
                    (versionName) ? "无" : versionName));

            String editionNumber = mMaterial.getEditionNumber();
            mTvMaterialYear.setText(String.format("版次：%s", TextUtils.isEmpty(editionNumber) ? "无" : editionNumber));

            String tagName = mMaterial.getTagName();
            mTvMaterialType.setText(String.format("教辅类型：%s", TextUtils.isEmpty(tagName) ? "无" : tagName));

            // Chapters are requested only when a material exists; the answer arrives through
            // showMaterialTree.
            presenter.requestChapter(mMaterial);
        }
    }

    @Override
    public void showMaterialTree(MaterialTreeNode data) {

        // Clearing first keeps repeated loads from stacking several tree views; a null tree leaves
        // the list empty.
        mFlList.removeAllViews();
        if (data != null) {
            if (mRoot == null) {
                mRoot = TreeNode.root();
            }
            mRoot.cleanChildren();
            // Runs before fillTree so the MaterialTreeNode objects placed into TreeNodes already
            // carry the combined id lists.
            fileBookId(data);
            fillTree(mRoot, data);

            final AndroidTreeView tView = new AndroidTreeView(this, mRoot);
            // Auto toggle is off, so expansion changes only through the explicit toggle in the
            // click listener below.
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
                        // Keeps at most one inner node highlighted: the previous one is cleared
                        // unless the same node is tapped again.
                        if (selectTreeNode != null && selectTreeNode != node) {
                            selectTreeNode.setSelected(false);
                        }

                        MaterialTreeNode idTreeNode = (MaterialTreeNode) value;
                        /**
                         * If the node is a leaf node, then one the event can be processed
                         */
                        if (node.isLeaf()) {
                            selectTreeNode = null;
                            Intent intent = new Intent(TRsMaterialChapterActivity.this, TRsHomeworkListActivity.class);
                            intent.putExtra("extra_material", mMaterial);
                            intent.putExtra("extra_categoryid_id", idTreeNode.getValue());
                            startActivity(intent);
                        } else {
                            // Inner nodes open nothing on a tree click; they only expand or
                            // collapse and become the selection.
                            tView.toggleNodeExpansion(node);
                            node.setSelected(true);
                            selectTreeNode = node;
                        }
                    }
                }
            });

        }
    }

    /**
     * Copies depth first. The top data node itself gets no TreeNode: its children become entries
     * under parent, and each child's subtree is added recursively beneath its own TreeNode. Each
     * child is also stamped with the material's subject, grade and material ids, with the material
     * name as title info, so mMaterial must be non-null here. A null or leaf data node adds
     * nothing.
     */
    public void fillTree(TreeNode parent, MaterialTreeNode data) {
        if (data == null) {
            return;
        }
        if (data.isLeaf()) return;

        List<MaterialTreeNode> materialTreeNodes = data.getChildren();
        if (materialTreeNodes != null && materialTreeNodes.size() > 0) {
            int size = materialTreeNodes.size();
            for (int i = 0; i < size; i++) {
                MaterialTreeNode child = materialTreeNodes.get(i);
                TreeNode node = new TreeNode(child).setViewHolder(new MaterialTreeHolder(this, treeInClickListener));

                child.setSubjectId(mMaterial.getSubjectId());
                child.setGradeId(mMaterial.getGradeId());
                child.setMaterialId(mMaterial.getMaterialId());
                child.setTitleInfo(mMaterial.getMaterialName());

                parent.addChild(node);
                fillTree(node, materialTreeNodes.get(i));
                Logger.i("------", "@\n");
            }
        }
    }

    /**
     * Rewrites in post-order: each child is processed before its value is appended, so a non-leaf
     * ends with its original value followed by every descendant's value. For example, A with leaf
     * B and inner C holding leaf D: C becomes "C,D", then A becomes "A,B,C,D". Leaves and nodes
     * without children keep their value.
     */
    private void fileBookId(MaterialTreeNode data) {
        if (data == null) {
            return;
        }
        if (data.isLeaf()) {
            Logger.i("------", data.getLabel() + "@@@@@" + data.getValue());
            return;
        }
        List<MaterialTreeNode> materialTreeNodes = data.getChildren();
        if (materialTreeNodes != null && materialTreeNodes.size() > 0) {
            StringBuilder builder = new StringBuilder(data.getValue());
            int size = materialTreeNodes.size();
            for (int i = 0; i < size; i++) {
                MaterialTreeNode child = materialTreeNodes.get(i);
                fileBookId(child);
                builder.append(",").append(child.getValue());
            }
            Logger.i("------", data.getLabel() + "@@@@@" + builder.toString());
            data.setValue(builder.toString());
        }
    }


    /**
     * Handed to every MaterialTreeHolder. Unlike a tree click, it opens the homework list for any
     * node, so an inner node passes its whole comma list of ids.
     */
    private MaterialTreeHolder.OnInClickedListener treeInClickListener = new MaterialTreeHolder.OnInClickedListener() {
        @Override
        public void onInClick(MaterialTreeNode data) {
            if (data != null) {
                Intent intent = new Intent(TRsMaterialChapterActivity.this, TRsHomeworkListActivity.class);
                intent.putExtra("extra_material", mMaterial);
                intent.putExtra("extra_categoryid_id", data.getValue());
                startActivity(intent);
            }
        }
    };


    /**
     * The back arrow behaves the same as the system back key.
     */
    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }
}
