/*
 * Runs the digital pen correction screen for one homework class: it fetches the students'
 * page-code list, reuses or downloads and unzips a zip holding the answer sheet xml, then fetches
 * the server's correction results. On a background thread it seeds a local greenDAO table with one
 * row per student per sub-question and merges the server results into it. Pen dots arrive through
 * dealDot and are buffered into strokes; each finished stroke is mapped to a page and a student,
 * passed to the recognizer, and the display screen is opened. submitHomework turns the corrected
 * rows into answer results, uploads them as JSON, and on success wipes the table. The setters for
 * the homework model, class id and sheet flag must run before getStuPdfInfo, which starts the
 * chain getStuPdfInfo → downloadXml → getCorrectResults → initHomeworkClassBg.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerResultPojo;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.Comment;
import com.android.looedu.homework_lib.model.DigitalCorrectRoot;
import com.android.looedu.homework_lib.model.FloatPoint;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.HomeworkSubmitInfoPojo;
import com.android.looedu.homework_lib.model.N2PenQuestionModePojo;
import com.android.looedu.homework_lib.model.N2PenStuModePojo;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.listener.DotDealListener;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.utils.N2PenCorrectConvertUtil;
import com.fenbetia.teamobile.utils.TensorFlowRecognize;
import com.fenbetia.teamobile.utils.TensorFlowRecognizeUtils;
import com.fenbetia.teamobile.view.N2PenCorrectSurveyViewInterface;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements DotDealListener so pen dots are delivered straight to dealDot; fields set by the
 * chain of network callbacks are read later by the dot and submit paths.
 */
public class N2PenCorrectSurveyDBPresenter extends BasePresenter implements DotDealListener {

    private final String TAG = "N2Presenter";

    /**
     * Besides the interface calls, the view is cast to Context and Activity for toasts, the DAO
     * and preferences, so the object passed in must be an Activity.
     */
    private N2PenCorrectSurveyViewInterface view;

    /**
     * Parsed from the digital xml and null until that file is found; it gates both
     * initHomeworkClassDB and dealPath, and the order of its comment list fixes each comment's bit
     * in the remarks mask.
     */
    private AnswerSheet mAnswerSheet;

    /**
     * A second parse of the same xml, handed to the recognizer and to the display screen.
     */
    private DigitalCorrectRoot mDigitalRoot;

    private String mSubjectName;
    private String mGradeName;
    private String mHomeworkName;
    private String mHomeworkClassId;
    private String mHomeworkId;
    private String mSubjectId;
    private HomeworkModel mHomeworkModel;
    private String mClassId;
    /**
     * "0" makes sync and submit match rows by SubQuestionId, and any other value by QuestionId, so
     * the two paths always pick the same id.
     */
    private String answersheetFlag;

    public String getHomeworkName() {
        // An empty or null name is replaced by a fixed default and stored, so later calls return
        // that same value.
        if (TextUtils.isEmpty(mHomeworkName)) {
            mHomeworkName = "数码点阵笔作业";
        }
        return mHomeworkName;
    }

    /**
     * Named after the homework id inside the per-class correction directory. A non-empty file
     * counts as already downloaded and unpacked, and a failed download deletes it so the next call
     * tries again.
     */
    private File mZipFile;
    private File mXmlFile;

    // TensorFlowRecognize
    private TensorFlowRecognize mTensorFlowRecognize;

    // stuPdfCodeInfoList
    private ArrayList<StuPdfCodeInfo> mStuPdfCodeInfoList;

    /**
     * Only read and written through its accessors here.
     */
    private String mXmlPath;

    /**
     * Filled by getHomeworkRemarkList or the setter. A null result leaves the previous list in
     * place.
     */
    private ArrayList<HomeworkRemarkPojo> homeworkRemarks;

    public N2PenCorrectSurveyDBPresenter(N2PenCorrectSurveyViewInterface view) {
        this.view = view;
    }
    /******************************公共方法*************************************************/

    public void downloadXml() {
        // Download, unzip and parse all use the same per-class directory. paseDownloadedFile reads
        // its files from that directory.
        String path = TeaBaseContents.getN2PenCorrectDir(mHomeworkClassId);
        mZipFile = new File(path, mHomeworkModel.getHomework_id() + ".zip");
        try {
            // On this cached path the files unpacked earlier are assumed to still be in the
            // directory, so only parsing runs before the results are requested.
            if (mZipFile.exists() && mZipFile.length() > 0) {
                paseDownloadedFile();
                getCorrectResults();
            } else {
                // The empty target file is created first so the download helper can write into it.
                // The query names the homework and its comment type, and the token goes to the
                // helper separately.
                mZipFile.createNewFile();
                String url = BaseContents.getBaseUrl() + "/homework/downloadPdfCodeInfo?homeworkId="
                        + mHomeworkModel.getHomework_id()
                        + "&commentType=" + mHomeworkModel.getCommentType();
                addSubscription(DownloadHelper.getInstance().downloadWithUrl(url, App.userModel.getToken(), mZipFile, getDownloadSubscriber()));

            }
        } catch (Exception e) {
            // Any exception here, such as failing to create the file, is only printed, and the
            // chain stops.
            e.printStackTrace();
        }
    }

    /**
     * Observable order matters here. onNext unzips and parses before onCompleted requests results,
     * so the answer sheet is loaded before the DB step runs.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                getCorrectResults();

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                // The zip is removed so the length check in downloadXml does not treat a broken
                // download as cached.
                mZipFile.delete();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean b) {
                // False means the helper reported failure. If the stream still completes
                // afterwards, onCompleted requests the results anyway.
                if (b) {
                    String unPath = TeaBaseContents.getN2PenCorrectDir(mHomeworkClassId);
                    // Unpacks next to the zip, where paseDownloadedFile looks for the text and xml
                    // files.
                    FileUtil.unZipFile(mZipFile, unPath);
                    paseDownloadedFile();

                } else {
                    Toast.makeText((Context) view, "download failed", Toast.LENGTH_SHORT).show();
                    Logger.e(TAG, "onNext download failed");
                    mZipFile.delete();
                }
            }
        };
    }

    // 获取批改的结果
    public void getCorrectResults() {
        // The dialog stays up until initHomeworkClassBg finishes or this request fails.
        view.showDialog();
        addSubscription(HomeworkCorrectService.getInstance().getCorrectResults(
                mHomeworkModel.getHomework_class_id(), "0", mHomeworkModel.getCommentType(), getCorrectResultsSubscriber()));
    }

    /**
     * Server-side submissions with their answer results. It stays null until a non-null list
     * arrives, and initHomeworkClassDB syncs only when it is set.
     */
    List<HomeworkSubmitInfoPojo> mHomeworkSubmitInfoPojos;
    private Subscriber<List<HomeworkSubmitInfoPojo>> getCorrectResultsSubscriber() {
        return new Subscriber<List<HomeworkSubmitInfoPojo>>() {
            @Override
            public void onCompleted() {
                // Starts the background DB step even when onNext got a null list, because an
                // earlier list or none at all is also valid input there.
                initHomeworkClassBg();
                Log.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Log.d(TAG, "onError");
            }

            @Override
            public void onNext(List<HomeworkSubmitInfoPojo> list) {
                Log.d(TAG, "onNext");
                if (list != null) {
                    // A null list keeps whatever list was stored before.
                    mHomeworkSubmitInfoPojos = list;

                }
            }
        };
    }

    /**
     * Reads the unpacked files named after the homework id. When the digital xml is absent,
     * mAnswerSheet and mDigitalRoot keep their earlier values, which may be null.
     * initHomeworkClassDB then returns early, and dealPath drops strokes.
     */
    private void paseDownloadedFile() {

        // 处理 homeWork_id + ".txt"
        String textPath = TeaBaseContents.getN2PenCorrectDir(mHomeworkModel
                .getHomework_class_id()) + mHomeworkModel.getHomework_id() + ".txt";
        File txtFile = new File(textPath);
        // The text file is parsed only when it exists, and its absence is not an error.
        if (txtFile.exists()) {
            PullHelper.getInstance().parseJson(txtFile);
        }

        // 处理 homeWork_id + "_digital.xml"
        String filePath = TeaBaseContents.getN2PenCorrectDir(mHomeworkModel
                .getHomework_class_id()) + mHomeworkModel.getHomework_id() + "_digital" + ".xml";
        mXmlFile = new File(filePath);
        if (mXmlFile.exists()) {
            // The same file is read twice, once as the answer sheet bound to the homework and
            // class ids and once as the digital root.
            mAnswerSheet = PullHelper.getInstance().read(mXmlFile, mHomeworkModel.getHomework_id(),
                    mHomeworkModel.getHomework_class_id());

            mDigitalRoot = PullHelper.getInstance().readDigitalRoot(mXmlFile);

            Logger.i("N2Presenter", "Digital Question Size : " + mDigitalRoot.getQuestion().size());
        }
    }

    public String getXmlPath() {
        return mXmlPath;
    }

    public void setXmlPath(String xmlPath) {
        mXmlPath = xmlPath;
    }

    /**
     * Both the student list and the question map are only read and written through their accessors
     * in this class.
     */
    private List<N2PenStuModePojo> studentModelList;
    private Map<Integer,List<N2PenQuestionModePojo>> questionModelList;

    public String getAnswersheetFlag() {
        return answersheetFlag;
    }

    public void setAnswersheetFlag(String answersheetFlag) {
        this.answersheetFlag = answersheetFlag;
    }

    /**
     * Maps a comment id to its position in the answer sheet's comment list. The position is the
     * bit set in a row's remarks mask, as in syncN2DataBaseInfos.
     */
    private Map<String, Integer> mRemarkMap = new HashMap<>();

    /**
     * Runs on the io thread from initHomeworkClassBg. Nothing happens unless the class id, the
     * student list and the answer sheet are all present. An existing table for this class is only
     * synced. Otherwise rows are seeded and then synced.
     */
    private void initHomeworkClassDB() {
        if (TextUtils.isEmpty(mHomeworkClassId)) {
            return;
        }

        if (null == mStuPdfCodeInfoList) {
            return;
        }

        if (mAnswerSheet == null) {
            return;
        }

        if (mAnswerSheet.getComments() != null) {
            List<Comment> remarkList = mAnswerSheet.getComments().getComments();
            // A comments element with no entries, like a sheet with no comments element at all,
            // carries on without remarks.
            mRemarkMap.clear();
            // A null comment list skips the loop and leaves the map empty. If an id appears twice,
            // its later position wins.
            for (int i = 0; remarkList != null && i < remarkList.size(); i++) {
                mRemarkMap.put(remarkList.get(i).getId(), i);
            }
        }

        // 处理数据，存放于数据库中
        N2DataBaseInfoDao database = DaoManager.getInstance((Context) view, mHomeworkClassId)
                .getDaoSession().getN2DataBaseInfoDao();

        List<N2DataBaseInfo> datas = new LinkedList<N2DataBaseInfo>();

        // The DISTINCT query is only an existence check. Any row for this class id means the table
        // was seeded on an earlier visit, so local corrections are kept and only server results
        // are merged.
        Cursor cursor = database.getDatabase().rawQuery("SELECT DISTINCT "
                + N2DataBaseInfoDao.Properties.HomeworkClassId.columnName
                + " FROM N2_DATA_BASE_INFO WHERE "
                + N2DataBaseInfoDao.Properties.HomeworkClassId.columnName + " = ?",
                new String[]{mHomeworkClassId});

        if (cursor.moveToFirst()) {
            if(mHomeworkSubmitInfoPojos != null)
            syncN2DataBaseInfos(database);
            return;
        }

        // One row per student, per question, per sub-question. For example, 30 students and 4
        // questions of 3 sub-questions each give 360 rows. The sub-question's index within its
        // question is passed along with the question id.
        for (StuPdfCodeInfo s : mStuPdfCodeInfoList) {

            for (Question question : mAnswerSheet.getQuestion()) {
                for (int i = 0; i<question.getSub_questions().size();i++) {
                    SubQuestion subQuestion = question.getSub_questions().get(i);
                    Log.d(TAG, "initHomeworkClassDB: ");

                    try {
                        // A sub-question that fails to convert is skipped, and the other rows are
                        // still inserted.
                        datas.add(N2PenCorrectConvertUtil.convert2N2DataBaseInfo(
                                mHomeworkClassId, question.getId(), i, s,
                                question, subQuestion));
                    } catch (Exception e) {
                        Log.d(TAG, "initHomeworkClassDB: ");
                    }
                }
            }
        }

        Log.d(TAG, "initHomeworkClassDB: questions");

        // All seeded rows go in within one transaction, before the sync that queries them.
        database.insertInTx(datas);

        // 同步答题
        if (mHomeworkSubmitInfoPojos != null) {
            syncN2DataBaseInfos(database);
        }
    }

    /**
     * Takes only submissions the server reports as corrected. A student is skipped when their
     * first local row already counts as corrected, so a teacher's local marking is not
     * overwritten. The first row stands for all of that student's rows.
     */
    private void syncN2DataBaseInfos(N2DataBaseInfoDao database) {
        List<N2DataBaseInfo> dbList = new ArrayList<>();

        for (HomeworkSubmitInfoPojo pojo : mHomeworkSubmitInfoPojos) {
            if (BaseContents.isServiceCorrect(pojo.getSubmitStatus())) {
                List<N2DataBaseInfo> datas = database.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(mHomeworkClassId),
                        N2DataBaseInfoDao.Properties.StudentId.eq(pojo.getStudentId())).list();

                if (datas != null && datas.size() > 0) {
                    if (!BaseContents.isCorrect(datas.get(0).getSubmitStatus())) {
                        for (AnswerResultPojo resultPojo : pojo.getAnswerPojos()) {
                            N2DataBaseInfo n2DataBaseInfo = null;

                            // Each answer result must match at most one row on class, student, id
                            // and order. The id column follows answersheetFlag, the same as in
                            // submitHomework.
                            if(answersheetFlag.equals("0")){
                                n2DataBaseInfo = database.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(mHomeworkClassId),
                                            N2DataBaseInfoDao.Properties.StudentId.eq(pojo.getStudentId()),
                                            N2DataBaseInfoDao.Properties.SubQuestionId.eq(resultPojo.questionId),
                                            N2DataBaseInfoDao.Properties.Order.eq(resultPojo.order))
                                            .build().unique();
                            }else{
                                    n2DataBaseInfo = database.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(mHomeworkClassId),
                                            N2DataBaseInfoDao.Properties.StudentId.eq(pojo.getStudentId()),
                                            N2DataBaseInfoDao.Properties.QuestionId.eq(resultPojo.questionId),
                                            N2DataBaseInfoDao.Properties.Order.eq(resultPojo.order))
                                            .build().unique();

                            }
                            // Results without a matching local row are ignored.
                            if (n2DataBaseInfo == null) {
                                continue;
                            }

                            // A right value of -1 is stored as 1 without copying the score, so the
                            // seeded score stays. Other values copy both right and score.
                            if (resultPojo.right == -1) {
                                n2DataBaseInfo.setRight(1);
                            } else {
                                n2DataBaseInfo.setRight(resultPojo.right);
                                n2DataBaseInfo.setScore(resultPojo.score);
                            }

                            // 部分得分
                            if (resultPojo.score > 0 && resultPojo.score < n2DataBaseInfo.getTotalScore()) {
                                n2DataBaseInfo.setRight(2);
                            }
                            // The server time uses the pattern yyyy/MM/dd HH:mm. A parse failure
                            // leaves the correct time unchanged.
                            if (!TextUtils.isEmpty(pojo.getUpdateTime())) {
                                try {
                                    n2DataBaseInfo.setCorrectTime(TimeUtil.parseYMDToTimeStamp(
                                            pojo.getUpdateTime(), "yyyy/MM/dd HH:mm"));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            if(!"1".equals(pojo.getSubmitStatus())){
                                n2DataBaseInfo.setSubmitStatus("2");
                            }
                            // The tag must be a numeric string, or parseInt throws.
                            n2DataBaseInfo.setTag(Integer.parseInt(resultPojo.tag));

                            // Builds the remarks mask: bits 0–4 are comments by their list
                            // position, and bit 0x20 marks tag 1. For example, remarkId "a|c" with
                            // a at 0 and c at 2 gives 1|4 = 5, and tag "1" makes it 0x25.
                            int position = 0;
                            // 处理 remarkIds -> value
                            if (resultPojo.remarkId != null && mRemarkMap != null) {
                                String[] remarkIds = resultPojo.remarkId.split("\\|");

                                if (remarkIds != null && remarkIds.length > 0) {
                                    for (String id : remarkIds) {
                                        if (mRemarkMap.containsKey(id)) {
                                            // The 0x1f mask keeps only the first five comment
                                            // positions. Position 5 gives 1<<5 = 0x20, which masks
                                            // to 0 and is dropped instead of colliding with the
                                            // tag bit.
                                            position = position | ((1 << mRemarkMap.get(id)) & 0x1f);
                                        }
                                    }
                                }
                            }

                            // 待点评
                            if (TextUtils.isDigitsOnly(resultPojo.tag) && (Integer.parseInt(resultPojo.tag) == 1)) {
                                // Bit 0x20 sits above the comment bits, and submitHomework masks
                                // it off before rebuilding remark ids.
                                position = position | 0x20;
                            }

                            n2DataBaseInfo.setRemarks(position);

                            dbList.add(n2DataBaseInfo);
                        }
                    }
                }
            }
        }

        if (dbList.size() > 0) {
            // All merged rows are written in one transaction, and only if at least one changed.
            database.updateInTx(dbList);
        }
    }

    // 提交批改
    public void submitHomework() {
        // The DB read and the upload start on the io thread. The dialog is dismissed by whichever
        // upload callback fires, or at once when no rows exist.
        view.showDialog();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                N2DataBaseInfoDao database = DaoManager.getInstance((Context) view, mHomeworkClassId)
                        .getDaoSession().getN2DataBaseInfoDao();

                List<N2DataBaseInfo> datas = database.queryBuilder().where(N2DataBaseInfoDao.Properties
                        .HomeworkClassId.eq(mHomeworkClassId)).build().list();

                // With no rows for this class, nothing is uploaded.
                if (datas == null || datas.size() == 0) {
                    view.dismissDialog();
                    view.showToast("请批改完成后再提交！", Toast.LENGTH_SHORT);
                    return;
                }

                List<AnswerResultPojo> resultPojos = new ArrayList<AnswerResultPojo>();

                Set<String> stuIds = new HashSet<String>();

                for (N2DataBaseInfo info : datas) {
                    // Rows not yet corrected are left out of the upload.
                    if (!BaseContents.isCorrect(info.getSubmitStatus()))
                        continue;
                    AnswerResultPojo pojo = new AnswerResultPojo();
                    if(answersheetFlag.equals("0")){
                        pojo.questionId = info.getSubQuestionId();
                    }else{
                        pojo.questionId = info.getQuestionId();
                    }
                    pojo.stuNum = info.getStudentNum();
                    pojo.stuName = info.getStudentName();
                    // Partial answers (right = 2) are sent as wrong, with their partial score
                    // carrying the credit.
                    if (info.getRight() == 2) {
                        pojo.right = 0;
                    } else {
                        pojo.right = info.getRight();
                    }
                    pojo.homeworkId = mHomeworkId;
                    pojo.homeworkClassId = info.getHomeworkClassId();
                    pojo.userId = info.getStudentId();
                    // Order is stored as a string and must parse as an int.
                    pojo.order = Integer.parseInt(info.getOrder());
                    pojo.checkUser = App.userModel.getUserId();
                    pojo.classId = mHomeworkModel.getClassId();
                    pojo.score = info.getScore();
                    pojo.remarkId = Integer.toBinaryString(info.getRemarks()
                            & 0x1f);
                    // toBinaryString puts the highest bit first, so the string is reversed to make
                    // character i bit i, which selects comment i. For example, remarks 0x26 gives
                    // 6, that is "110" reversed to "011", which selects comments 1 and 2. Bits
                    // past the end of the comment list are skipped.
                    String binStr = Integer.toBinaryString(info.getRemarks()
                            & 0x1f);
                    // With no comments element in the sheet, remarkId ends up empty.
                    ArrayList<Comment> comments = mAnswerSheet.getComments() == null ? null
                            : (ArrayList<Comment>) mAnswerSheet.getComments().getComments();
                    char[] chars = new StringBuilder(binStr).reverse().toString().toCharArray();
                    StringBuilder sbRemarkId = new StringBuilder();
                    if (chars != null && comments != null)
                        for (int i = 0; i < chars.length; i++) {
                            // Each selected id is followed by "|", so comments 1 and 2 give
                            // "id1|id2|". Sync splits on the same character.
                            if (chars[i] == '1' && i < comments.size())
                                sbRemarkId.append(comments.get(i).getId()).append("|");
                        }

                    pojo.remarkId = sbRemarkId.toString();
                    pojo.tag = String.valueOf(info.getTag());

                    resultPojos.add(pojo);

                    // The set sends each student once. They are joined with a trailing comma, in
                    // no fixed order.
                    stuIds.add(info.getStudentId());

                }

                StringBuilder sb = new StringBuilder();
                for (String stuId : stuIds) {
                    sb.append(stuId).append(",");
                }

                Gson gson = new Gson();

                // The whole result list is sent as one JSON array string.
                String dataStr = gson.toJson(resultPojos);

                HomeworkRepository.getInstance().uploadN2CorrectResult(dataStr,
                        sb.toString(), mHomeworkClassId, new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                view.dismissDialog();
                                Logger.e(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.dismissDialog();
                                Logger.e(TAG, "onError faile");
                                throwable.printStackTrace();
                                Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                view.dismissDialog();
                                // After a successful upload, every row in this class's database
                                // and the preferences stored under the class id are cleared.
                                // Opening the class again therefore seeds a fresh table and syncs
                                // from the server.
                                if (aBoolean) {
                                    Logger.e(TAG, "success");
                                    DaoManager.getInstance((Context) view, mHomeworkClassId).getDaoSession()
                                            .getN2DataBaseInfoDao().deleteAll();
                                    SharedPreferencesUtil.clearShareValue((Context) view, mHomeworkClassId);
                                    Toast.makeText((Activity) view, "上传成功！", Toast.LENGTH_SHORT).show();
                                    view.finishActivity();
                                } else {
                                    Logger.e(TAG, "faile");
                                    Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });


    }

    /**
     * Holds the points of the stroke in progress. It is cleared on pen down, grows with every dot,
     * and is handed to dealPath on pen up.
     */
    private List<FloatPoint> pathCache = new LinkedList<FloatPoint>();

    @Override
    public void dealDot(int sectionId, int ownerId, int noteId, int pageId, float x, float y,
                        int fx, long timestamp, int type, int force) {
        // Every dot is appended, including the down and up dots. For example, down, three moves
        // and up give a five-point path.
        if (/*TYPE_STYLUS_DOWN*/0x11 == type) {
            Logger.i("PEN2\u00a0====> ", "Down : sectionId => " + sectionId
                    + ", ownerId => " + ownerId + ", noteId => " + noteId + ", pageId => " + pageId);
            Logger.i("PEN2\u00a0====> ", "X ===> " + x + ", Y ===> " + y);
            pathCache.clear();
        }

        Logger.i("PEN2\u00a0====> ", "Move : X ===> " + x + ", Y ===> " + y);
        pathCache.add(new FloatPoint(x, y));

        // The page id and timestamp of the up dot stand for the whole stroke.
        if (/*TYPE_STYLUS_UP*/0x14 == type) {
            Logger.i("PEN2\u00a0====> ", "UpUp : sectionId => " + sectionId
                    + ", ownerId => " + ownerId + ", noteId => " + noteId + ", pageId => " + pageId);
            Logger.i("PEN2\u00a0====> ", "X ===> " + x + ", Y ===> " + y);
            dealPath(pageId, pathCache, timestamp);
        }
    }

    private void dealPath(int pageId, List<FloatPoint> pathCache, long timestamp) {
        // Strokes are only valid after the xml has been parsed. One that comes before, or when
        // the xml is absent, is dropped.
        if (mAnswerSheet == null) {
            Toast.makeText((Context) view, "作业详情获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The sheet's page count is used with the pen's page id to find both the page number and
        // the student who owns that page.
        int pageCount = Integer.valueOf(mAnswerSheet.getPages());
        int pageNum = TensorFlowRecognizeUtils.getPageNum(pageId, pageCount);

        // A negative page number means the page id did not resolve, and the stroke is dropped with
        // a toast.
        if (pageNum < 0) {
            Log.d("dealPath ====== > ", "pageNum : " + pageNum);
            Toast.makeText((Context) view, "页码获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // 获取学生信息
        StuPdfCodeInfo stuPdfCodeInfo = TensorFlowRecognizeUtils.getStuPdfCodeInfo(pageId, pageCount, mStuPdfCodeInfoList);
        if (stuPdfCodeInfo == null) {
            Log.d("dealPath ====== > ", "stuPdfCodeInfo : null");
            Toast.makeText((Context) view, "无法获取学生信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // The recognizer gets the stroke, its page, the digital root and the student.
        // mTensorFlowRecognize is passed as set through the setter.
        TensorFlowRecognizeUtils.dealDigitalPath((Context)view,pageNum, timestamp, mHomeworkClassId, pathCache, mDigitalRoot, mTensorFlowRecognize, stuPdfCodeInfo);

        // 进入展示 界面
        Bundle bundle = new Bundle();

        // These keys must match what the display screen reads. The screen opens after every
        // recognized stroke.
        bundle.putString("extra_homework_name", getHomeworkName());
        bundle.putString("extra_homework_class_id", mHomeworkClassId);
        bundle.putString("extra_homework_answer_sheet_flag", answersheetFlag);

        bundle.putSerializable("extra_homework_answer_sheet",
                mAnswerSheet);
        bundle.putSerializable("extra_homework_kind",
                mDigitalRoot);

        bundle.putSerializable("extra_student_list", mStuPdfCodeInfoList);

        bundle.putSerializable("extra_student", stuPdfCodeInfo);

        view.gotoShowActivity(bundle);
    }

    // 获取学生作业信息
    public void getStuPdfInfo() {
        // Step one of the chain: a non-null result triggers downloadXml from the subscriber.
        view.showDialog();
        addSubscription(HomeworkCorrectService.getInstance().getStuPdfCodeInfo(mHomeworkModel.getHomework_id(),
                mHomeworkModel.getCommentType(), mHomeworkModel.getClassId(), getCorrectListSubscriber()));
    }

    private Subscriber<List<StuPdfCodeInfo>> getCorrectListSubscriber() {
        return new Subscriber<List<StuPdfCodeInfo>>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Log.d(TAG, "onError");
            }

            @Override
            public void onNext(List<StuPdfCodeInfo> list) {
                if (list != null) {
                    Log.d(TAG, "stuPdfCodeInfoList size : " + list.size());
                    // The cast requires the service to deliver an ArrayList. The list is stored
                    // before downloadXml, since initHomeworkClassDB and dealPath need it.
                    mStuPdfCodeInfoList = (ArrayList<StuPdfCodeInfo>) list;
                    downloadXml();
                } else {
                    // Without a list the chain stops here, and the screen has no students to map
                    // strokes to.
                    view.dismissDialog();
                }
            }
        };
    }

    /**
     * Keeps the database work off the main thread. The dialog shown by getCorrectResults is
     * dismissed on the main thread when the work completes or fails.
     */
    private void initHomeworkClassBg() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                initHomeworkClassDB();
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(String o) {
                        view.dismissDialog();
                    }
                });
    }

    /**************************************************************
     ************************* 封装相关方法  **********************
     *****************************************************************/


    public AnswerSheet getAnswerSheet() {
        return mAnswerSheet;
    }

    public DigitalCorrectRoot getDigitalRoot() {
        return mDigitalRoot;
    }

    public ArrayList<StuPdfCodeInfo> getStuPdfCodeInfoList() {
        return mStuPdfCodeInfoList;
    }

    public ArrayList<HomeworkRemarkPojo> getHomeworkRemarks() {
        return homeworkRemarks;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public String getGradeName() {
        return mGradeName;
    }

    public void setSubjectName(String subjectName) {
        this.mSubjectName = subjectName;
    }

    public void setGradeName(String gradeName) {
        this.mGradeName = gradeName;
    }

    public void setHomeworkName(String homeworkName) {
        this.mHomeworkName = homeworkName;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }

    public HomeworkModel getHomeworkModel() {
        return mHomeworkModel;
    }

    public void setHomeworkModel(HomeworkModel homeworkModel) {
        this.mHomeworkModel = homeworkModel;
    }

    public void getHomeworkRemarkList() {
        // Loads the subject's remark list by subject id. A non-null result replaces
        // homeworkRemarks.
        view.showDialog();
        addSubscription(HomeworkCorrectService.getInstance().getHomeworkRemarkList(
                mSubjectId, getRemarkListSubscriber()));
    }

    private Subscriber<ArrayList<HomeworkRemarkPojo>> getRemarkListSubscriber() {
        return new Subscriber<ArrayList<HomeworkRemarkPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getRemarkListSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getRemarkListSubscriber onError -- " + e.getStackTrace());
            }

            @Override
            public void onNext(ArrayList<HomeworkRemarkPojo> list) {
                if (list != null) {
                    homeworkRemarks = list;
                }
            }
        };
    }

    public void setHomeworkRemarks(ArrayList<HomeworkRemarkPojo> homeworkRemarks) {
        this.homeworkRemarks = homeworkRemarks;
    }


    public List<HomeworkSubmitInfoPojo> getHomeworkSubmitInfoPojos() {
        return mHomeworkSubmitInfoPojos;
    }

    public void setHomeworkSubmitInfoPojos(
            List<HomeworkSubmitInfoPojo> homeworkSubmitInfoPojos) {
        this.mHomeworkSubmitInfoPojos = homeworkSubmitInfoPojos;
    }

    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String classId) {
        this.mClassId = classId;
    }

    public File getZipFile() {
        return mZipFile;
    }

    public void setZipFile(File zipFile) {
        this.mZipFile = zipFile;
    }

    public File getXmlFile() {
        return mXmlFile;
    }

    public void setXmlFile(File xmlFile) {
        this.mXmlFile = xmlFile;
    }

    /**
     * A replaced sheet is what dealPath and any later initHomeworkClassDB use, including its
     * comment order for remark bits.
     */
    public void setAnswerSheet(AnswerSheet answerSheet) {
        this.mAnswerSheet = answerSheet;
    }

    public void setDigitalRoot(DigitalCorrectRoot digitalRoot) {
        this.mDigitalRoot = digitalRoot;
    }

    /**
     * initHomeworkClassDB does nothing while this list is null.
     */
    public void setStuPdfCodeInfoList(ArrayList<StuPdfCodeInfo> stuPdfCodeInfoList) {
        this.mStuPdfCodeInfoList = stuPdfCodeInfoList;
    }

    public List<N2PenStuModePojo> getStudentModelList() {
        return studentModelList;
    }

    public void setStudentModelList(
            List<N2PenStuModePojo> studentModelList) {
        this.studentModelList = studentModelList;
    }

    public Map<Integer,List<N2PenQuestionModePojo>> getQuestionModelList() {
        return questionModelList;
    }

    public void setQuestionModelList(
            Map<Integer,List<N2PenQuestionModePojo>> questionModelList) {
        this.questionModelList = questionModelList;
    }

    public TensorFlowRecognize getTensorFlowRecognize() {
        return mTensorFlowRecognize;
    }

    /**
     * Must be set before strokes arrive, since dealPath passes it straight to the recognizer
     * utility.
     */
    public void setTensorFlowRecognize(TensorFlowRecognize tensorFlowRecognize) {
        this.mTensorFlowRecognize = tensorFlowRecognize;
    }

}
