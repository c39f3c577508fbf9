/*
 * Lists raw digital-pen marking records vertically and lets the user reassign a record's class or
 * homework. initView asks the presenter to load the records; showDigitalData then reads them back
 * and switches between the list and an empty label. changeClass and changeHomework take the same
 * record list and the choice lists from the presenter and open a picker dialog. The pick is
 * written into the chosen record's new fields before the adapter is refreshed, so edits change the
 * record objects returned by the presenter.
 */
package com.fenbetia.teamobile.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.DigitalPenDataAdapter;
import com.fenbetia.teamobile.component.DigitalPenChangeClassDialog;
import com.fenbetia.teamobile.component.DigitalPenChangeHomeworkDialog;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.DigitalPenData;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.presenter.DigitalPenDataPresenter;
import com.fenbetia.teamobile.view.DigitalPenDataViewInterface;

import java.util.List;

public class DigitalPenDataActivity extends BaseActivity<DigitalPenDataPresenter>
        implements DigitalPenDataViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.rcv_data)
    RecyclerView mRcvData;
    @BindView(R.id.empty)
    TextView mEmpty;

    private DigitalPenDataAdapter mAdapter;

    @Override
    public void setPresenter() {
        presenter = new DigitalPenDataPresenter(this);
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("数码笔原始批改数据一览");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRcvData.setLayoutManager(layoutManager);
        // Draws a 1 dp gray divider between rows; dip2px converts that dp size into pixels for the
        // current screen.
        RecyclerView.ItemDecoration itemDecoration =
                new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtils.dip2px(this, 1.0f))
                .color(ContextCompat.getColor(this, R.color.sort_gray))
                .build();
        mRcvData.addItemDecoration(itemDecoration);

        presenter.requestDigitalData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_digital_pan_data;
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showDigitalData() {
        List<DigitalPenData> data = presenter.getDigitalPenData();
        // A null or empty list hides the list and shows the empty label; otherwise the adapter is
        // built on the first load and refreshed on later ones.
        if (data != null && data.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new DigitalPenDataAdapter(this, data);
                mRcvData.setAdapter(mAdapter);
            } else {
                mAdapter.upDate(data);
            }
            mRcvData.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mRcvData.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeClass(final int position) {
        final List<DigitalPenData> data = presenter.getDigitalPenData();
        // Returns without doing anything when there are no records or position is past the end,
        // e.g. position 3 with three records.
        if (data == null || data.size() <= position) {
            return;
        }
        final DigitalPenData digitalPenData = data.get(position);
        final String oldClassId = digitalPenData.getClassId();
        List<ClassPojo> classList = presenter.getClassList();
        // No dialog opens until a class list has been loaded.
        if (classList == null) {
            return;
        }
        DigitalPenChangeClassDialog dialog = new DigitalPenChangeClassDialog();
        dialog.setUp(this, oldClassId, classList, new DigitalPenChangeClassDialog.OnChoicedListener() {
            @Override
            public void onChoice(String className, String classId) {
                // Choosing the record's current class, compared ignoring case, clears the new
                // class fields so the row goes back to its original class; for example, old id
                // "c7" with a pick of "C7" clears them.
                if (!classId.equalsIgnoreCase(oldClassId)) {
                    // An empty or null class name is stored as "", so the record's new name field
                    // never holds null.
                    digitalPenData.setClassNameNew(TextUtils.isEmpty(className) ? "" : className);
                    digitalPenData.setClassIdNew(TextUtils.isEmpty(classId) ? "" : classId);
                } else {
                    digitalPenData.setClassNameNew("");
                    digitalPenData.setClassIdNew("");
                }
                // Refreshes the adapter with the same list so the edited row shows its new value.
                mAdapter.upDate(data);
            }
        });
        dialog.show(getFragmentManager(), "changeClass");
    }

    @Override
    public void changeHomework(int position) {
        final List<DigitalPenData> data = presenter.getDigitalPenData();
        if (data == null || data.size() <= position) {
            return;
        }
        final DigitalPenData digitalPenData = data.get(position);
        final String oldHomeworkClassId = digitalPenData.getHomeworkClassId();
        List<HomeworkModel> homeworkList = presenter.getHomeworkList();
        if (homeworkList == null) {
            return;
        }
        DigitalPenChangeHomeworkDialog dialog = new DigitalPenChangeHomeworkDialog();
        dialog.setUp(this, oldHomeworkClassId, homeworkList,
                new DigitalPenChangeHomeworkDialog.OnChoicedListener() {
            @Override
            public void onChoice(String homeworkName, String homeworkClassId, String homeworkId) {
                // Follows the same rule as changeClass: picking the current homework-class id,
                // ignoring case, clears all three new fields. A different pick stores its name,
                // homework-class id and homework id, each turned into "" when empty.
                if (!homeworkClassId.equalsIgnoreCase(oldHomeworkClassId)) {
                    digitalPenData.setHomeworkNameNew(TextUtils.isEmpty(homeworkName) ? "": homeworkName);
                    digitalPenData.setHomeworkClassIdNew(TextUtils.isEmpty(homeworkClassId) ? "" : homeworkClassId);
                    digitalPenData.setHomeworkIdRequest(TextUtils.isEmpty(homeworkId) ? "" : homeworkId);
                } else {
                    digitalPenData.setHomeworkNameNew("");
                    digitalPenData.setHomeworkClassIdNew("");
                    digitalPenData.setHomeworkIdRequest("");
                }
                mAdapter.upDate(data);
            }
        });
        // The tag given to show lets the fragment manager tell the two pickers apart.
        dialog.show(getFragmentManager(), "changeHomework");
    }
}
