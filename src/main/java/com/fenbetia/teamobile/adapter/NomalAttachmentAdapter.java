/*
 * Lists the attachments of one homework in a RecyclerView. It picks a file-type icon from each
 * name's extension, numbers rows from 1 and gives each row a download button. If the file is
 * already in a per-homework folder under the attachment directory and is non-empty, the button
 * opens it. Otherwise it shows a loading dialog and downloads the file through DownloadHelper with
 * the user's token. The mFile field carries the chosen file from the click to the download
 * subscriber, which opens it on success. Optional row click and long-click callbacks go to an
 * OnItemClickListener set from outside.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class NomalAttachmentAdapter extends RecyclerView.Adapter<NomalAttachmentAdapter.AttachmentViewHolder> {
    private String TAG = NomalAttachmentAdapter.class.getSimpleName();

    /**
     * Names the subfolder of the attachment directory where this homework's files go; when it is
     * empty, download clicks do nothing.
     */
    private String homeworkId = "";
    private List<MediaPojo> data;
    private Context context;
    /**
     * Upper-case extensions, dot included, mapped to icon drawables; the bind step upper-cases
     * each name's suffix to match these keys.
     */
    private Map<String, Integer> iconMap;
    /**
     * File from the latest download click. The subscriber's onNext reads it later to open the
     * result, so it holds whatever the most recent click set.
     */
    private File mFile;
    private NomalAttachmentAdapter.OnItemClickListener mClickListener;
    private LoadingDialog dialog;

    public NomalAttachmentAdapter(Context context,List<MediaPojo> data, String homeworkId) {
        this.data = data;
        this.homeworkId = homeworkId;
        this.context = context;

        // One dialog is shared by all rows and by every download they start.
        dialog = new LoadingDialog(context, null);
        iconMap = new HashMap<>();
        iconMap.put(".DOC", R.drawable.fujian_word);
        iconMap.put(".DOCX", R.drawable.fujian_word);
        iconMap.put(".XLS", R.drawable.fujian_excel);
        iconMap.put(".XLSX", R.drawable.fujian_excel);
        iconMap.put(".PPT", R.drawable.fujian_ppt);
        iconMap.put(".PPTX", R.drawable.fujian_ppt);
        iconMap.put(".JPG", R.drawable.fujian_tupian);
        iconMap.put(".PNG", R.drawable.fujian_tupian);
        iconMap.put(".BMP", R.drawable.fujian_tupian);
        iconMap.put(".PDF", R.drawable.fujian_pdf);
        iconMap.put(".MP4", R.drawable.fujian_movie);
        iconMap.put(".AVI", R.drawable.fujian_movie);
        iconMap.put(".WMA", R.drawable.fujian_movie);
        iconMap.put(".RMVB", R.drawable.fujian_movie);
        iconMap.put(".MP3", R.drawable.fujian_music);
        // This entry replaces the earlier .WMA entry, so .WMA files show the music icon.
        iconMap.put(".WMA", R.drawable.fujian_music);
        iconMap.put(".WAV", R.drawable.fujian_music);
    }

    public List<MediaPojo> getData() {
        return data;
    }

    /**
     * When a list is already held, it is refilled in place, so a list returned earlier by getData
     * sees the new items; only a null list is replaced by the argument.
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
    public NomalAttachmentAdapter.AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View linearLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_attachment_item, parent, false);
        return new NomalAttachmentAdapter.AttachmentViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(final NomalAttachmentAdapter.AttachmentViewHolder holder, int position) {
        // Positions past the end of the list bind nothing and leave the holder unchanged.
        if (data != null && data.size() > position) {
            final String name = data.get(position).getMediaName();

            // 设置文件后缀
            int index = name.lastIndexOf(".");
            // The suffix runs from the last dot, so "report.final.docx" gives ".DOCX" and the Word
            // icon; a name with no dot keeps "", which is not a key, so the generic icon is used.
            String suffix = "";
            if(-1 != index){
                suffix = name.substring(index).toUpperCase();
            }
            Logger.i(TAG,"文件后缀："+suffix);
            if(iconMap.containsKey(suffix)){
                holder.mIvHomeworkAttachmentIcon.setImageResource(iconMap.get(suffix));
            }else {
                holder.mIvHomeworkAttachmentIcon.setImageResource(R.drawable.fujian_qita);
            }

            // Only the first row hides its divider; INVISIBLE keeps the divider's space, so all
            // rows keep the same layout.
            if (0 == position) {
                holder.mVHomeworkAttachmentDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.mVHomeworkAttachmentDivider.setVisibility(View.VISIBLE);
            }
            // position + 1 is added before the string is joined, so row 0 shows "1." rather than
            // "01.".
            holder.mTvHomeworkAttachmentIndex.setText(position + 1 + ".");

            holder.mTvHomeworkAttachmentName.setText(name);

            holder.mBtnHomeworkAttachmentDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG,"下载附件："+name);
                    // Cleared first, so a click that fails the checks below leaves no earlier file
                    // behind for the subscriber.
                    mFile = null;
                    String addParam = "";
                    String mDownloadUrl = data.get(position).getUrl();
                    String mediaName = data.get(position).getMediaName();
                    // Without a homework id or a URL the click is ignored, because neither the
                    // folder nor the request can be built.
                    if (!TextUtils.isEmpty(homeworkId) && !TextUtils.isEmpty(mDownloadUrl)) {
                        // The ?n= parameter carrying the media name is added only to absolute http
                        // or https URLs, and it is appended after formateUrl has processed the
                        // URL.
                        if (mDownloadUrl.startsWith("http://") || mDownloadUrl.startsWith("https://")) {
                            addParam = "?n=" + mediaName;
                        }
                        mDownloadUrl = UrlUtils.formateUrl(mDownloadUrl) + addParam;
                        // The homework folder is created first so the download has a directory to
                        // write into.
                        mFile = new File(BaseContents.getAttachmentDir() + homeworkId);
                        if (!mFile.exists()) {
                            mFile.mkdirs();
                        }
                        mFile = new File(BaseContents.getAttachmentDir() + homeworkId, mediaName);
                        // The media name may contain path parts; "../x.pdf", for example, resolves
                        // outside the homework folder, so the click stops here and nothing is
                        // downloaded.
                        if (!isInsideDir(new File(BaseContents.getAttachmentDir() + homeworkId), mFile)) {
                            Logger.e(TAG, "invalid attachment name：" + mediaName);
                            mFile = null;
                            return;
                        }
                        // An existing file with content is opened directly; a zero-length file
                        // counts as missing and is fetched again.
                        if (mFile.exists() && mFile.length() > 0) {
                            OpenFileUtils.openFileWithNoMsg(context, mFile);
                        } else {
                                dialog.show();
                                // The subscriber's onCompleted or onError dismisses the dialog
                                // shown just before this call.
                                DownloadHelper.getInstance().downloadWithUrl(mDownloadUrl, App.userModel.getToken(), mFile, getDownloadSubscriber());
                        }
                    }
                }
            });


            // Row listeners are attached only if a listener is already set at bind time; setting
            // one later affects only rows bound after that.
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read at click time, so the reported index follows
                        // the row's current place in the list.
                        int position = holder.getLayoutPosition();
                        mClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        mClickListener.onItemLongClick(holder.itemView, position);
                        // Returning true consumes the long press, so no plain click is delivered
                        // along with it.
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

    public void setOnItemClickListener(NomalAttachmentAdapter.OnItemClickListener listener) {
        this.mClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    /**
     * Compares canonical paths, with ".." resolved, and requires the file path to start with the
     * folder path plus a separator. For example, folder /a/b accepts /a/b/x.pdf but not
     * /a/b2/x.pdf. A path that cannot be resolved counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                dialog.dismiss();
                Toast.makeText(context, "下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean b) {
                // true opens the file held in mFile at that moment; false only shows a retry
                // toast.
                if (b) {
                    Logger.e(TAG, "onNext download Susccess");
                    OpenFileUtils.openFileWithNoMsg(context, mFile);
                } else {
                    Logger.e(TAG, "onNext download failed");
                    // The retry toast is scheduled on the Android main thread instead of being
                    // shown from the thread that delivers onNext.
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            Toast.makeText(context, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        };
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
        @BindView(R.id.btn_homework_attachment_download)
        Button mBtnHomeworkAttachmentDownload;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class,
            // so every id above must exist in homework_attachment_item.
            ButterKnife.bind(this, itemView);
        }
    }
}
