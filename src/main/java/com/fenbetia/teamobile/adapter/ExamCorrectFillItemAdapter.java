/*
 * Draws one student's fill-in answers as cells in a wrapping grid. Each cell shows its score, a
 * right, half-right, wrong or unmarked icon and tint, the answer image loaded by Glide, and a
 * check marker when it is the parent's current blank. Cell width comes from the column list parsed
 * from blankCol, and cell height from the blank's blankWidth scaled against a 52dp base. Tapping
 * the image toggles the blank between full marks and zero. Tapping either the image or the title
 * makes the blank the parent's current one and posts an ExamCorrectChangeEvent of type 3.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.ExamCorrectChangeEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.model.ExamCorrectFill;

import java.util.ArrayList;
import java.util.List;

public class ExamCorrectFillItemAdapter extends RecyclerView.Adapter<ExamCorrectFillItemAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_container)
        LinearLayout mTitleContainer;
        @BindView(R.id.my_score)
        TextView mMyScore;
        @BindView(R.id.my_right)
        ImageView mMyRight;
        @BindView(R.id.iv_check)
        ImageView mMyCheck;
        @BindView(R.id.fill_ans)
        PhotoView mFillAns;
        @BindView(R.id.fill_ans_container)
        FrameLayout mFillAnsContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;
    private List<ExamCorrectFill> data;
    private int stuIndex;               //学生index
    private String blankCol;            //填空宽的列宽
    private int width;                  //列表宽
    /**
     * Holds one entry per blank, in blank order, parsed from blankCol; it stays empty when
     * blankCol is empty.
     */
    private List<Float> cols;           //填空宽的列宽

    private int baseHeight;             //填空高的基准

    private int rightColor;        //正确颜色
    private int wrongColor;        //错误颜色
    private int halfRightColor;    //漏选颜色

    private ExamCorrectFillContainerAdapter parent;

    public int getStuIndex() {
        return stuIndex;
    }

    public void setStuIndex(int stuIndex) {
        this.stuIndex = stuIndex;
    }

    public ExamCorrectFillItemAdapter(Context context, int stuIndex, int width, List<ExamCorrectFill> data, String blankCol, ExamCorrectFillContainerAdapter parent) {
        this.context = context;
        this.stuIndex = stuIndex;
        this.width = width;
        this.data = data;
        this.blankCol = blankCol;
        this.parent = parent;

        wrongColor = ContextCompat.getColor(context, R.color.exam_correct_wrong_bg);
        halfRightColor = ContextCompat.getColor(context, R.color.exam_correct_halfright_bg);
        rightColor = ContextCompat.getColor(context, R.color.exam_correct_right_bg);
        cols = new ArrayList<>();
        if (!TextUtils.isEmpty(blankCol)) {
            // The brackets make the pipe a literal instead of regex alternation, so "1|0.5|1"
            // gives 1.0, 0.5 and 1.0. Any part that is not a number throws NumberFormatException
            // from the constructor.
            String[] split = blankCol.split("[|]");
            for (int i = 0; i < split.length; i++) {
                cols.add(Float.parseFloat(split[i]));
            }
        }
        baseHeight = DensityUtils.dip2px(context, 52);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.exam_correct_fill_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data == null || data.size() <= position) {
            return;
        }

        ExamCorrectFill d = data.get(position);
        float score = d.getScore();
        holder.mMyScore.setText(String.format("%.1f分", score));
        int right = d.getRight();
        // right is 1 for full marks and 0 for a marked answer below full marks. Any other value is
        // drawn as unmarked, with a transparent icon on white.
        if (right == 1) {
            holder.mMyRight.setImageResource(R.drawable.right_result_img);
            holder.mFillAnsContainer.setBackgroundColor(rightColor);
        } else if (right == 0) {
            // Scores under 1e-4 count as zero despite float rounding, so 0 shows as wrong and 0.5
            // shows as half right.
            if (score < 1e-4) {
                holder.mMyRight.setImageResource(R.drawable.wrong_result_img);
                holder.mFillAnsContainer.setBackgroundColor(wrongColor);
            } else {
                holder.mMyRight.setImageResource(R.drawable.half_right_result_img);
                holder.mFillAnsContainer.setBackgroundColor(halfRightColor);
            }
        } else {
            holder.mMyRight.setImageResource(R.drawable.transparent_divider_4);
            holder.mFillAnsContainer.setBackgroundColor(Color.WHITE);
        }

        if (parent != null) {
            // Marks only the cell at the parent's cursor, which works only because this adapter's
            // stuIndex is the parent row position.
            if (parent.stuIndex == stuIndex && parent.blankIndex == position) {
                holder.mMyCheck.setVisibility(View.VISIBLE);
            } else {
                holder.mMyCheck.setVisibility(View.GONE);
            }
        } else {
            holder.mMyCheck.setVisibility(View.GONE);
        }

        Glide.with(context).load(d.getContent()).asBitmap().into(holder.mFillAns);

        ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
        // cols needs an entry for every position, since it is indexed directly. Two cells at width
        // / 2 - 1 take width - 2 together, so they fit in one wrapping row: a 1080px list gives
        // 539px halves and a 1079px full cell.
        float width = cols.get(position);
        String blankWidth = d.getBlankWidth();
        if (width < 1) {
            itemLayoutParams.width = this.width / 2 - 1;
        } else {
            if (TeaBaseContents.isHalfRow(blankWidth)) {
                itemLayoutParams.width = this.width / 2 - 1;
            } else {
                itemLayoutParams.width = this.width - 1;
            }
        }
        holder.itemView.setLayoutParams(itemLayoutParams);

        ViewGroup.LayoutParams imageLayoutParams = holder.mFillAnsContainer.getLayoutParams();
        imageLayoutParams.height = baseHeight;
        // A blankWidth such as "1.5" scales the base height to 1.5 × 52dp. A value containing a
        // slash, or one that fails to parse, keeps the base height already set above.
        if (!blankWidth.contains("/")) {
            try {
                float v = Float.parseFloat(blankWidth);
                imageLayoutParams.height = (int) (baseHeight * v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.mFillAnsContainer.setLayoutParams(imageLayoutParams);

        holder.mTitleContainer.setTag(R.id.holder_pos_id, position);
        holder.mTitleContainer.setOnClickListener(clickListener);
        holder.mFillAns.setTag(R.id.holder_pos_id, position);
        holder.mFillAns.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 选中和未选中处理
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = (Integer) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > i) {
                ExamCorrectFill d = data.get(i);
                // Only the image toggles the mark. A blank at 0 becomes right with its full
                // blankScore, and anything else becomes 0 with a score of 0. The title bar only
                // selects the blank.
                if (v.getId() == R.id.fill_ans) {
                    if (d.getRight() == 0) {
                        d.setRight(1);
                        d.setScore(d.getBlankScore());
                    } else {
                        d.setRight(0);
                        d.setScore(0);
                    }
                    notifyDataSetChanged();
                }
                // Moving the parent's cursor rebinds the parent, which builds fresh item adapters,
                // so the check marker can move across students too.
                parent.setCurrentCorrectBlank(stuIndex, i);
                ExamCorrectChangeEvent event = new ExamCorrectChangeEvent(3);
                // Posted after the cursor moves, so anything handling the event sees the new
                // stuIndex and blankIndex on the parent.
                RxBus.getInstance().post(event);
            }
        }
    };

}
