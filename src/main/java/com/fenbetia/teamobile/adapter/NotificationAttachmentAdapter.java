/*
 * Lists a notification's attachments, and each row shows a 1-based number, the file name and an
 * icon chosen from the name's extension. Tapping a row resolves the attachment URL and builds a
 * local path under the notification's folder. If a non-empty copy is already on disk it opens
 * that, otherwise it starts a download with the user's token. The download reports to a subscriber
 * from getDownloadSubscriber, which shows and hides the loading dialog and opens the file held in
 * the shared mFile field once the download reports success.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.InformationAttachment;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.OpenFileUtils;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.utils.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class NotificationAttachmentAdapter extends TeaBaseAdapter<InformationAttachment> {
    private String TAG = "NotificationAttachmentAdapter";
    /**
     * Names the subfolder of BaseContents.notificationDir where this adapter's attachments are
     * stored.
     */
    private String notificationId;
    /**
     * Set by each row click and read later by the download subscriber's onNext, so it holds the
     * path of the most recently tapped attachment.
     */
    private File mFile;
    private LoadingDialog dialog;
    /**
     * Maps an upper-case extension, with its leading dot, to an icon resource.
     */
    private Map<String, Integer> iconMap;

    public NotificationAttachmentAdapter(Context context, List<InformationAttachment> data, String notificationId) {
        super(context, data);
        if (TextUtils.isEmpty(notificationId)) {
            // With no id, the current time in milliseconds names the folder, so each such adapter
            // instance gets a fresh folder and does not find files downloaded through earlier
            // instances.
            this.notificationId = String.valueOf(System.currentTimeMillis());
        } else {
            this.notificationId = notificationId;
        }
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
        // Putting the same key again replaces the earlier entry, so .WMA ends up with the music
        // icon rather than the movie one.
        iconMap.put(".WMA", R.drawable.fujian_music);
        iconMap.put(".WAV", R.drawable.fujian_music);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationAttachmentViewHolder notificationAttachmentViewHolder;
        // Rows are recycled: a new row is inflated and its holder stored as the tag only once, and
        // later calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notification_attachment_item, parent, false);
            notificationAttachmentViewHolder = new NotificationAttachmentViewHolder(convertView);
            convertView.setTag(notificationAttachmentViewHolder);
        } else {
            notificationAttachmentViewHolder = (NotificationAttachmentViewHolder) convertView.getTag();
        }
        InformationAttachment notificationAttachment = data.get(position);
        final String attachmentUrl = notificationAttachment.getAttachmentUrl();
        final String name = notificationAttachment.getAttachmentName();
        //截取文件后缀名
        int dotIndex = name.lastIndexOf(".");
        // Takes everything from the last dot and upper-cases it to match the map keys, e.g.
        // "report.docx" gives ".DOCX" and the Word icon; a name without a dot gives "" and falls
        // back to the generic icon.
        String suffix = dotIndex >= 0 ? name.substring(dotIndex, name.length()).toUpperCase() : "";
        Logger.i(TAG, "文件后缀：" + suffix);
        if(iconMap.containsKey(suffix)){
            notificationAttachmentViewHolder.mIvNotificationAttachmentIcon.setImageResource(iconMap.get(suffix));
        }else{
            notificationAttachmentViewHolder.mIvNotificationAttachmentIcon.setImageResource(R.drawable.fujian_qita);
        }
        // Integer addition happens before string concatenation, so position 0 shows "1.".
        notificationAttachmentViewHolder.mTvIndex.setText(position+1+".");
        notificationAttachmentViewHolder.mTvNotificationAttachmentName.setText(name);
        // The listener is attached again on every bind so it captures this row's URL and name, not
        // those of the row the recycled view showed before.
        notificationAttachmentViewHolder.mLlNotificationAttachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载附件
                Logger.i(TAG, "下载附件：" + name);
                String downloadUrl = attachmentUrl;
                // Only URLs starting with "http:" or "https:" are taken as absolute; anything else
                // gets the base URL prepended as a relative path.
                if (!downloadUrl.startsWith("http:") && !downloadUrl.startsWith("https:")) {
                    downloadUrl = BaseContents.getBaseUrl() + attachmentUrl;
                }
                // The folder is created before the file path is built; both branches end with the
                // same file, the name appended to the folder.
                mFile = new File(BaseContents.notificationDir + "/" + notificationId);
                //如果文件夹不存在，创建
                if (!mFile.exists()) {
                    mFile.mkdirs();
                    mFile = new File(BaseContents.notificationDir + "/" + notificationId + "/" + name);
                } else {
                    mFile = new File(BaseContents.notificationDir + "/" + notificationId + "/" + name);
                }
                File attachmentDir = new File(BaseContents.notificationDir + "/" + notificationId);
                // The canonical check rejects names that resolve outside the notification folder,
                // for example one containing "../", and shows a failure toast instead of
                // downloading.
                if (!isInsideDir(attachmentDir, mFile)) {
                    Logger.e(TAG, "附件路径无效：" + name);
                    Toast.makeText(context, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty local copy counts as already downloaded and is opened without a
                // network request; an empty or absent file triggers a download into that path.
                if (mFile.exists() && mFile.length() > 0) {
                    OpenFileUtils.openFile(context, mFile);
                } else {
                    DownloadHelper.getInstance().downloadWithUrl(downloadUrl, App.userModel.getToken(), mFile, getDownloadSubscriber());
                }
            }
        });
        return convertView;
    }

    /**
     * Compares canonical paths, which resolve "..", symbolic links and relative parts. The
     * separator is appended so a sibling folder sharing the prefix, such as "notif/123abc" against
     * folder "notif/123", does not count as inside. Any IOException while resolving counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds a fresh subscriber for each download. The dialog and toasts are posted through a
     * main-thread worker, so they reach the UI whichever thread the download reports on. onNext
     * with true opens mFile directly, and false shows a retry toast.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            /**
             * 下载开始前
             */
            @Override
            public void onStart() {
                final Scheduler.Worker mainTheradWorker = AndroidSchedulers.mainThread().createWorker();
                mainTheradWorker.schedule(new Action0() {
                    @Override
                    public void call() {
                        dialog.show();
                    }
                });
            }

            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
                final Scheduler.Worker mainTheradWorker = AndroidSchedulers.mainThread().createWorker();
                mainTheradWorker.schedule(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                final Scheduler.Worker mainTheradWorker = AndroidSchedulers.mainThread().createWorker();
                mainTheradWorker.schedule(new Action0() {
                    @Override
                    public void call() {
                        // A failed download both hides the dialog and tells the user, so the
                        // dialog is not left showing.
                        dialog.dismiss();
                        Toast.makeText(context, "下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean sucess) {
                if (sucess) {
                    Logger.e(TAG, "onNext download Susccess");
                    OpenFileUtils.openFile(context, mFile);
                } else {
                    Logger.e(TAG, "onNext download failed");
                    final Scheduler.Worker mainTheradWorker = AndroidSchedulers.mainThread().createWorker();
                    mainTheradWorker.schedule(new Action0() {
                        @Override
                        public void call() {
                            Toast.makeText(context, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
        return subscriber;
    }

    /**
     * ButterKnife.bind fills these fields through the generated ViewBinding class, which assigns
     * them directly, so they must not be private.
     */
    static class NotificationAttachmentViewHolder {
        @BindView(R.id.iv_notification_attachment_icon)
        ImageView mIvNotificationAttachmentIcon;
        @BindView(R.id.tv_notification_attachment_name)
        TextView mTvNotificationAttachmentName;
        @BindView(R.id.ll_notification_attachment_layout)
        LinearLayout mLlNotificationAttachmentLayout;
        @BindView(R.id.tv_index)
        TextView mTvIndex;

        public NotificationAttachmentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
