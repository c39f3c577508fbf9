/*
 * Lets the user find a school by typed text and pick it from a list. Pressing Enter, or any edit
 * that leaves text in the field, asks the presenter to search. updateView then pushes the results
 * into the adapter, and tapping a row hands that school to the presenter and closes the screen.
 * The same models list object is passed to both the presenter and the adapter. The back image and
 * the cancel button both simply finish.
 */
package com.fenbetia.teamobile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SchoolAdapter;
import com.fenbetia.teamobile.component.DeleteEditText;
import com.fenbetia.teamobile.model.SchoolModel;
import com.fenbetia.teamobile.presenter.SchoolSearchPresenter;
import com.fenbetia.teamobile.view.SchoolSearchViewInterface;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchActivity extends BaseActivity<SchoolSearchPresenter> implements SchoolSearchViewInterface {

    @BindView(R.id.id_back_img)
    ImageView backImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_search_edit)
    DeleteEditText searchEdit;
    @BindView(R.id.id_cancle_btn)
    Button cancleBtn;
    @BindView(R.id.id_school_list)
    ListView listView;

    private SchoolAdapter schoolAdapter;
    /**
     * This one instance is handed to both SchoolSearchPresenter and SchoolAdapter.
     */
    private List<SchoolModel> models = new ArrayList<>();

    private String TAG = "SchoolSearchActivity";

    @OnClick({R.id.id_back_img, R.id.id_cancle_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
            case R.id.id_cancle_btn:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.id_school_list)
    public void itemClick(AdapterView<?> parent, View view,
                          int position, long id) {
        // Reads the school from the adapter by position before finishing, so the adapter must
        // still hold the list the row was drawn from.
        presenter.saveSelectSchool(schoolAdapter.getItem(position));
        finish();
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only Enter is consumed by returning true; every other key returns false, so the
            // field still handles typing and deleting.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Searches only when the text is not rejected by StringUtil.isAllNullOrEmpty; the
                // page argument is always "1".
                if (!StringUtil.isAllNullOrEmpty(searchEdit.getText().toString())) {
                    presenter.search(searchEdit.getText().toString(), "1");
                }
                return true;
            } else {
                return false;
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.i(TAG, "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.i(TAG, "onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Logger.i(TAG, "afterTextChanged");
            // Clearing the field gives length 0, so no search is sent.
            if (null == editable || editable.length() <= 0) {
                return;
            }

            if (!StringUtil.isAllNullOrEmpty(editable.toString())) {
                // Reads the field again rather than editable; both hold the same text here, so
                // each non-empty edit runs the same search that Enter does.
                presenter.search(searchEdit.getText().toString(), "1");
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.school_search_layout;
    }

    @Override
    public void setPresenter() {
        presenter = new SchoolSearchPresenter(this, models);
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("选择学校");
        // No OnEditorActionListener is set, so searching relies on keyListener reacting to Enter
        // and on textWatcher.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnKeyListener(keyListener);
        searchEdit.addTextChangedListener(textWatcher);
        // updateView and itemClick both use schoolAdapter, so they depend on initView having run.
        schoolAdapter = new SchoolAdapter(this, models);
        listView.setAdapter(schoolAdapter);
    }

    @Override
    public void updateView(List<SchoolModel> schoolModels) {
        schoolAdapter.updateData(schoolModels);
    }

}
