/*
 * Lists a homework's media attachments in a RecyclerView, and when a row's play icon is tapped it
 * opens the local copy or downloads it first. Binding numbers each row, hides the divider on the
 * first row and wires the play icon. A tap builds a download URL and resolves a file inside a
 * per-homework attachment folder. It then either opens that file or shows the loading dialog and
 * hands the download to a subscriber, which opens mFile on success. mFile is therefore state
 * shared between the tap and the later result. Row taps and long presses go to an optional
 * listener.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.OpenFileUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.utils.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ListenerAttachmentAdapter extends RecyclerView.Adapter<ListenerAttachmentAdapter.AttachmentViewHolder> {
    private String TAG = ListenerAttachmentAdapter.class.getSimpleName();
    private List<MediaPojo> data;
    /**
     * An empty id makes every play tap return before any download starts.
     */
    private String homeworkId = "";
    /**
     * Set by the latest play tap and read by the download subscriber when it opens the file; each
     * tap resets it first.
     */
    private File mFile;
    private LoadingDialog dialog;
    private Context context;

    private OnItemClickListener mClickListener;

    public ListenerAttachmentAdapter(Context context, List<MediaPojo> data, String homeworkId) {
        this.data = data;
        this.homeworkId = homeworkId;
        this.context = context;
        // One dialog is shared by all rows and downloads; it is shown before a download and
        // dismissed by the subscriber.
        dialog = new LoadingDialog(context, null);
    }

    public List<MediaPojo> getData() {
        return data;
    }

    /**
     * When a list is already held, its contents are replaced in place, so the list object given to
     * the constructor is the one that changes. The argument itself becomes the data only when no
     * list was held.
     */
    public void update(List<MediaPojo> data) {
        if (this.data != null) {
            this.data.clear();
            this.data.addAll(data);
        } else {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listener_attachment_item, parent, false);
        return new AttachmentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final AttachmentViewHolder holder, final int position) {
        // Positions past the end of the list leave the recycled row as it was.
        if (data != null && data.size() > position) {
            final String name = data.get(position).getMediaName();

            // The first row shows no divider; INVISIBLE keeps the divider's space, so rows stay
            // aligned.
            if (position == 0) {
                holder.mVHomeworkAttachmentDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.mVHomeworkAttachmentDivider.setVisibility(View.VISIBLE);
            }
            // Numbering starts at 1: position 0 reads "1." and position 4 reads "5.".
            holder.mTvHomeworkAttachmentIndex.setText(position + 1 + ".");
            holder.mTvHomeworkAttachmentName.setText(name);
            holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.i(TAG, "下载附件：" + name);
                    mFile = null;
                    // Reads the item through the position captured when this row was bound.
                    String originalUrl = data.get(position).getUrl();// 文件路径
                    String fileName = data.get(position).getMediaName();// 文件名称
                    if (TextUtils.isEmpty(homeworkId)) {
                        return;
                    }

                    if (TextUtils.isEmpty(originalUrl)) {
                        return;
                    }

                    String parms = "";
                    if (originalUrl.startsWith("http://") || originalUrl.startsWith("https://")) {
                        // 完整的网络地址则携带文件名参数
                        parms = "?n=" + fileName;
                    }

                    String url = UrlUtils.formateUrl(originalUrl) + parms;

                    // Creates the per-homework folder (attachment dir plus homeworkId), including
                    // any missing parents, so the download has somewhere to write.
                    mFile = new File(BaseContents.getAttachmentDir() + homeworkId);
                    if (!mFile.exists()) {
                        // 创建多级文件目录
                        mFile.mkdirs();
                    }

                    File attachmentDir = new File(BaseContents.getAttachmentDir() + homeworkId);
                    File target = new File(attachmentDir, fileName);
                    // The name comes from the item data, so the resolved file is checked to stay
                    // below the folder. A name such as "../x" resolves outside it, and the tap
                    // stops after logging.
                    if (!isInsideDir(attachmentDir, target)) {
                        Logger.e(TAG, "invalid attachment name: " + fileName);
                        return;
                    }
                    mFile = target;
                    // A missing or zero-length file counts as not downloaded, so an empty leftover
                    // file is fetched again.
                    if (!mFile.exists() || mFile.length() <= 0) {
                        dialog.show();
                        // 如果不存在或者没有内容，则重新下载
                        DownloadHelper.getInstance().downloadWithUrl(url, App.userModel.getToken(), mFile, getDownloadSubscriber());
                    } else {
                        OpenFileUtils.openFileWithNoMsg(context, mFile);
                    }
                }
            });

            // Row click handlers are attached only if a listener was set before binding; a
            // listener set later takes effect as rows are rebound.
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's layout position at click time, not the position bound
                        // earlier.
                        int pos = holder.getLayoutPosition();
                        mClickListener.onItemClick(holder.itemView, pos);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments. The trailing separator stops
     * "/att/h10/f" from matching base "/att/h1", and it requires the file to lie strictly below
     * the folder, not to be the folder itself. An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_homework_attachment_index)
        TextView mTvHomeworkAttachmentIndex;
        @BindView(R.id.v_homework_attachment_divider)
        View mVHomeworkAttachmentDivider;
        @BindView(R.id.iv_homework_attachment_icon)
        ImageView mIvHomeworkAttachmentIcon;
        @BindView(R.id.tv_homework_attachment_name)
        TextView mTvHomeworkAttachmentName;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives row taps and long presses, together with the row view and its layout position at
     * the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * A new subscriber is made for each download; it reads mFile when results arrive, so it opens
     * whatever file the latest tap set.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
                // The loading dialog is closed only here and in onError.
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                dialog.dismiss();
                Toast.makeText(context, "听力文件下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean success) {
                // A false result reports failure without an error. The failure toast is posted
                // through a main-thread scheduler worker, so it appears on the UI thread whichever
                // thread delivers the result.
                if (success) {
                    Logger.e(TAG, "onNext download Susccess");

                    OpenFileUtils.openFileWithNoMsg(context, mFile);
                } else {
                    Logger.e(TAG, "onNext download failed");
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            Toast.makeText(context, "听力文件下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
    }
}
