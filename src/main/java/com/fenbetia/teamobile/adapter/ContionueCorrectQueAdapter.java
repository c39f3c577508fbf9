/*
 * Lists exam questions that still need marking, lets the user tick questions and type how many of
 * each to hand out, and turns the ticked ones into JSON. The constructor seeds each question's
 * newTask, binding fills a row and tags its checkbox and count field with the row position, the
 * click listener toggles the question's checked flag, and the shared text watcher writes typed
 * counts back into the question. sure() reads those flags and counts, so it reflects whatever the
 * rows have set on the list's own objects.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContionueCorrectQueAdapter extends RecyclerView.Adapter<ContionueCorrectQueAdapter.ViewHolder> {

    private Context context;
    private List<ExamNeedCorrectQuestion> data;

    public ContionueCorrectQueAdapter(Context context, List<ExamNeedCorrectQuestion> data){
        this.context = context;
        this.data = data;
        if (data != null && data.size() > 0){
            for (int i = 0; i < data.size(); i++) {
                ExamNeedCorrectQuestion question = data.get(i);
                // Seeds a default of half the remaining count, rounded down and at least 1: 7
                // gives 3, while 1 or 0 give 0, which the max raises to 1.
                int intCount = question.getNeedCorrectCount() / 2;

                int correctCount = Math.max(1, intCount);
                question.setNewTask(correctCount);
            }
        }
    }

    /**
     * Collects only checked questions into fresh objects carrying the id and, in the
     * needCorrectCount slot, the chosen newTask; returns an empty string instead of a JSON array
     * when nothing is checked or the list is null.
     */
    public String sure(){
        List<ExamNeedCorrectQuestion> listSub = new ArrayList<>();
        if (data != null && data.size() > 0){
            for (int i = 0; i < data.size(); i++) {
                ExamNeedCorrectQuestion question = data.get(i);
                if (question.isChecked()){
                    ExamNeedCorrectQuestion sub = new ExamNeedCorrectQuestion();
                    sub.setQuestionId(question.getQuestionId());
                    sub.setNeedCorrectCount(question.getNewTask());
                    listSub.add(sub);
                }
            }
        }

        return listSub.size() > 0 ? new Gson().toJson(listSub,
                new TypeToken<List<ExamNeedCorrectQuestion>>(){}.getType()) : "";
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.continue_correct_que_item,
                parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null && data.size() > position){
            ExamNeedCorrectQuestion question = data.get(position);
            holder.mQueNo.setText(question.getQuestionNumber());
            holder.mQueType.setText(question.getQuestionKindCN());
            holder.mCorrectCount.setText(String.valueOf(question.getNewTask()));
            holder.mQueLeft.setText(String.valueOf(question.getNeedCorrectCount()));
            holder.mChecked.setChecked(question.isChecked());

            // The position tag is how the shared click listener finds the question, since one
            // listener serves every row.
            holder.mChecked.setTag(R.id.holder_pos_id, position);
            holder.mChecked.setOnClickListener(clickListener);

            // Registering the field before attaching the watcher ties the current position and
            // question to this EditText in the watcher's maps, replacing whatever the recycled
            // field showed before.
            holder.mCorrectCount.setTag(R.id.holder_pos_id, position);
            holder.mCorrectCount.setTag(R.id.holder_value1_id, question);
            changeListener.addView(holder.mCorrectCount);
            holder.mCorrectCount.addTextChangedListener(changeListener);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.que_no)
        TextView mQueNo;
        @BindView(R.id.que_type)
        TextView mQueType;
        @BindView(R.id.que_left)
        TextView mQueLeft;
        @BindView(R.id.checked)
        CheckedTextView mChecked;
        @BindView(R.id.correct_count)
        EditText mCorrectCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the row's question, restores a count of 1 if the typed count had dropped to
            // 0 (for example after clearing the field), and redraws all rows so the checkbox and
            // count field show the new state.
            int pos = (int) v.getTag(R.id.holder_pos_id);

            if (data != null && data.size() > pos){
                ExamNeedCorrectQuestion question = data.get(pos);
                question.setChecked(!question.isChecked());
                if (question.getNewTask() == 0){
                    question.setNewTask(1);
                }

                notifyDataSetChanged();
            }
        }
    };

    /**
     * One watcher is shared by every count field, so it keeps position-to-field and
     * position-to-question maps and works out which field changed by looking for the focused one.
     */
    abstract static class TextChangeListener implements TextWatcher{

        private Map<Integer, EditText> allViews = new HashMap<>();
        private Map<Integer, ExamNeedCorrectQuestion> allData = new HashMap<>();

        public void addView(EditText view){
            // A recycled field drops its entry for the position it showed before.
            allViews.values().remove(view);
            allViews.put((int)view.getTag(R.id.holder_pos_id), view);
            allData.put((int)view.getTag(R.id.holder_pos_id), (ExamNeedCorrectQuestion) view.getTag(R.id.holder_value1_id));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the focused field is written back, so setText calls made while binding
            // unfocused rows do not overwrite their questions; the loop stops at the first focused
            // field.
            for (Map.Entry<Integer, EditText> entry : allViews.entrySet()){
                if (entry.getValue().isFocused()){
                    int pos = entry.getKey();
                    try{
                        String correctCount = entry.getValue().getText().toString();
                        // Empty text counts as 0; text parseInt cannot read, such as 99999999999,
                        // throws, which is logged below and leaves the question's count unchanged.
                        int count = 0;
                        if (!TextUtils.isEmpty(correctCount)){
                            count = Integer.parseInt(correctCount);
                        }

                        ExamNeedCorrectQuestion question = allData.get(pos);
                        if (question != null){
                            question.setNewTask(count);
                        }

                        afterTextChanged(pos, count);
                    }catch (Exception e){
                        Logger.e("SET CORRECT COUNT FAIL!", e.getMessage());
                    }
                    break;
                }
            }
        }

        /**
         * Hook called after a count has been stored, with the row position and the parsed count.
         */
        abstract void afterTextChanged(int POS, int correctCount);
    }

    /**
     * The adapter's only watcher just logs each stored count.
     */
    private TextChangeListener changeListener = new TextChangeListener() {
        @Override
        void afterTextChanged(int POS, int correctCount) {
            Logger.i("TextChangeListener", "pos : " + POS + " , count : " + correctCount);
        }
    };
}
