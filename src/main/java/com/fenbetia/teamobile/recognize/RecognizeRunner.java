/*
 * Recognizes one photographed homework page and turns it into per-question crops, reporting every
 * outcome as a RecognizeResultEventType posted on RxBus. recognizeNew runs on an Rx computation
 * worker. It has StuPaperHomeActivity.processQR2 write a calibrated image and left/right QR crops
 * into a per-page folder, then scores each crop with checkQrResult. It then proceeds, posts an
 * error, or shows a force-submit dialog on the main thread. Proceeding calls dealWithPhotoPager
 * or, when needCorrect is set, dealWithCorrectPhotoPager; both split the page into regions and
 * start Crop. Events use recognition type 1 for the QR stage and 2 for the splitting stage.
 */
package com.fenbetia.teamobile.recognize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.Location;
import com.android.looedu.homework_lib.model.QuestionIndexPojo;
import com.android.looedu.homework_lib.model.Region;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.android.looedu.homework_lib.util.zxing.ZxingUtil;
import com.fenbetia.teamobile.EventType.RecognizeResultEventType;
import com.fenbetia.teamobile.activity.StuPaperHomeActivity;
import com.fenbetia.teamobile.recognize.crop.Crop;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.recognize.paper.parser.AnswersheetResultFileParser;
import com.google.zxing.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * One shared instance from getInstance holds needCorrect, correctQuestions and debugStr, so every
 * recognizeNew call reads the same settings; set them before calling, because the worker reads
 * them later.
 */
public class RecognizeRunner {
    /**
     * Values of the optional third underscore-separated field of a QR payload; checkQrResult maps
     * each to its own flag bit (cardType, ePaperType, penType, togetherType).
     */
    private final String CARDTYPE = "1";//答题卡
    private final String EPAPERTYPE = "2";//改编卷
    private final String TOGETHERTYPE = "3";//合订
    private final String PENTYPE = "4";//笔答卷

    /**
     * Error-type codes for RecognizeResultEventType.setErrorType; recognizeNew sends QR_TYPE_ERROR
     * when the homework id in a QR code matched but the page did not.
     */
    private final int NOT_FOUND_QR = 0x0;//未找到二维码
    private final int NOT_RECOGNITION_QR = 0x01;//二维码无法识别
    private final int QR_TYPE_ERROR = 0x02;//二维码类型错误
    private final int HOMEWORK_ID_COUNT_RIGHT= 0x03;//作业ID位数正确
    private final int HOMEWORK_ID_COUNT_ERROR = 0x04;//作业ID长度错误
    private final int HOMEWORK_ID_NUMBER_ERROR = 0x05;//作业ID个数错误
    private final int HOMEWORK_PAGE_COUNT_ERROR = 0x06;//作业页码长度错误
    private final int HOMEWORK_PAGE_NUMBER_ERROR = 0x07;//作业页码错误

    private int leftQrResult = -1;//左二维码识别结果
    private List<Integer> leftQrResultList = null;//左二维码识别结果
    private int rightQrResult = -1;//右二维码识别结果
    private List<Integer> rightQrResultList = null;//右二维码识别结果

    private boolean isFinish = false;//二维码识别是否结束
    private static RecognizeRunner instance;
    /**
     * When true, both split methods append lines from the processor's text output to debugStr and
     * show it in a long Toast.
     */
    private boolean cardDebug=false;
    /**
     * Appended to by every run with the result codes and elapsed milliseconds of both processing
     * stages; it is only displayed when cardDebug is true.
     */
    private String    debugStr="";

    /**
     * Bit indexes, not values: checkQrResult returns 1<<index ORed together, and every result also
     * carries bit 0. So noneQr (index 0) gives 1<<0|1 = 1, the same as the unchecked default in
     * recognizeNew.
     */
    private int     penType=9;
    private int     togetherType=8;
    private int     ePaperType=7;
    private int     cardType=6;
    /**
     * Match flags as values: allRight 32 means id and page both matched; homewoIdRight 16 means id
     * matched but page differed; homewoIdCountRight 8 means a different 18-character id;
     * homewoIdCountWrong 4 means a different id of another length; typeWrong 2 means a malformed
     * payload.
     */
    private int     allRight=5;//二维码完全正确

    private int     homewoIdRight=4;//作业ID正确；
    private int     homewoIdCountRight=3;//作业ID计数正确；
    private int     homewoIdCountWrong=2;//作业ID计数位数错误；
    private int     typeWrong=1;//作业类型错误；
    private int     noneQr=0;//无二维码；


    public List<QuestionIndexPojo> getCorrectQuestions() {
        return correctQuestions;
    }

    public void setCorrectQuestions(List<QuestionIndexPojo> correctQuestions) {
        this.correctQuestions = correctQuestions;
    }

    /**
     * Question id and order pairs that dealWithCorrectPhotoPager keeps; regions not listed are
     * dropped, and a null or empty list drops them all.
     */
    private List<QuestionIndexPojo> correctQuestions;



    public boolean isNeedCorrect() {
        return needCorrect;
    }

    public void setNeedCorrect(boolean needCorrect) {
        this.needCorrect = needCorrect;
    }

    /**
     * Chooses the split path both on the worker and inside the force-submit dialog, so its value
     * at that moment is what counts.
     */
    private boolean needCorrect;

    /**
     * Creates the instance on the first call, checking again inside the class lock before
     * constructing.
     */
    public static RecognizeRunner getInstance() {
        if(instance==null){
            synchronized (RecognizeRunner.class){
                if(instance==null){
                    instance=new RecognizeRunner();
                }
            }
        }
        return instance;
    }

    /**
     * @param correctType 批改类型
     * @param haveRect  是否存在合法的截图
     */
    public void recognizeNew(final File mFile, final Context context, final int page, final String homeworkId, final String xmlInPath,
                             final String homeworkClassId, final int correctType, final String stuId,final boolean haveRect) {
        // Everything below runs on a computation-scheduler worker, so the call returns at once and
        // results arrive only as RxBus events.
        Schedulers.computation().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                try {
                    final String studentId = stuId;
                    // Encoding to UTF-8 and decoding with the default charset gives back the same
                    // string where that charset is UTF-8, as on Android.
                    String inPath = new String(mFile.getAbsolutePath().getBytes("UTF-8"));
                    File resultParent = mFile.getParentFile();
                    // The calibrated image is moved here later; e.g. student "s1", page 2,
                    // correctType 1 gives "s1_deal_result_2-1.jpg" next to the source photo.
                    String resultImagePath = resultParent.getAbsolutePath() + "/" + studentId + "_deal_result_" + page + "-" + correctType + ".jpg";
                    final String resultImagePathUtf8 = new String(resultImagePath.getBytes("UTF-8"));

                    // Both text paths sit in the crop directory and are keyed by page;
                    // delTxtFilePath is only a fallback, replaced below by the processor's own
                    // "result" file when one is listed.
                    String mResultPath =  BaseContents.getCropDir() + "result_" + page + ".txt";
                    String delTxtFilePath = BaseContents.getCropDir() + "del_result_" + page + ".txt";


                    String xmlOutPath =  BaseContents.getCropDir() + "outXml_" + page + ".xml";
                    // Per-page output folder for processQR2; it is created if absent and not
                    // emptied here.
                    final File qrFilePath = new File(BaseContents.getCropDir() + "result_" + page + "/");
                    if (!qrFilePath.exists()) {
                        qrFilePath.mkdirs();
                    }

                    // Removes a stale page result file before processing.
                    File resultFile = new File(mResultPath);
                    if (resultFile.exists()) {
                        resultFile.delete();
                    }

                    long t1 = System.currentTimeMillis();
                    // A non-zero return means the processor failed; that code is forwarded
                    // unchanged as the event result.
                    int processQR2 = StuPaperHomeActivity.processQR2(inPath, qrFilePath.getAbsolutePath());
                    final long T1 = System.currentTimeMillis() - t1;
                    String result1 = processQR2 + "";
                    Logger.e("RecognizeRunner", "result1=" + result1);
                    debugStr+="result1="+result1+",T1="+T1+"\n";
                    if (!(processQR2 == 0)) {
                        /**
                         * 识别失败
                         */
                        RecognizeResultEventType eventType = new RecognizeResultEventType(processQR2);
                        eventType.setRecognitionType(1);
                        RxBus.getInstance().post(eventType);
                        // The calibrated image has not been moved yet in this run, so anything at
                        // this path is from an earlier run and is removed.
                        File fileTemp = new File(resultImagePath);
                        if (fileTemp.exists()) {
                            fileTemp.delete();
                        }
                        return;
                    }
                    // Files are classified by substring in this order, so a name containing both
                    // "calib" and "result" counts as the calibrated image; that image is renamed
                    // to the result path the split stage reads.
                    File[] files = qrFilePath.listFiles();
                    String rightQrPath = "";
                    String leftQrPath = "";
                    for (File file : files) {
                        if (file.getName().contains("calib")) {
                            File resultDest = new File(resultImagePathUtf8);
                            file.renameTo(resultDest);
                        } else if (file.getName().contains("result")) {
                            delTxtFilePath = file.getAbsolutePath();
                        } else if (file.getName().contains("Right_QRimg")) {
                            rightQrPath = file.getAbsolutePath();
                        } else if (file.getName().contains("Left_QRimg")) {
                            leftQrPath = file.getAbsolutePath();
                        }
                    }
                    // 1 is bit 0 only, the score for no QR code, used when the processor produced
                    // no crop for that side.
                    int leftQrInt=1;
                    if (!StringUtil.isAllNullOrEmpty(leftQrPath)) {
                        leftQrInt = checkQrResult(leftQrPath,homeworkId,page+"");
                    }
                    int rightQrInt=1;
                    // A fully correct left code (bit value 32) is enough; the right code is only
                    // decoded when the left one does not fully match.
                    if(((1<<allRight)&leftQrInt) ==1<<allRight){//完全对，不用识别右边
                    }else{
                        if (!StringUtil.isAllNullOrEmpty(rightQrPath)) {
                            rightQrInt = checkQrResult(rightQrPath,homeworkId,page+"");
                        }
                        if(((1<<allRight)&rightQrInt) ==1<<allRight){//右边完全对

                        }else {
                            // Picks the larger integer rather than merging flags, so the higher
                            // bits decide. Left 9 (other 18-character id) against right 17 (id
                            // matched, page wrong) yields 17, and type bits 64 to 512 outweigh
                            // every match bit.
                            int realInt=leftQrInt>=rightQrInt?leftQrInt:rightQrInt;
                            /**
                             * 识别失败弹框告知
                             */
                            if(!haveRect) { //不存在选区
                                File fileTemp = new File(resultImagePath);
                                if (fileTemp.exists()) {
                                    fileTemp.delete();
                                }
                            }
                            // The id matched but the page did not, so the photo belongs to another
                            // page of this homework; reported as error type QR_TYPE_ERROR with
                            // result -10, without a dialog.
                            if((1<<homewoIdRight&realInt) == 1<<homewoIdRight){ //作业ID正确
                                RecognizeResultEventType eventType = new RecognizeResultEventType();
                                eventType.setErrorType(QR_TYPE_ERROR);
                                eventType.setResult(-10);
                                eventType.setRecognitionType(1);//识别失败
                                RxBus.getInstance().post(eventType);
                                return;
                            }else if((1<<homewoIdCountRight&realInt) == 1<<homewoIdCountRight){ //作业ID位数正确
                                RecognizeResultEventType eventType = new RecognizeResultEventType();
                                eventType.setErrorType(1);
                                eventType.setResult(-10);
                                eventType.setRecognitionType(1);//识别失败
                                RxBus.getInstance().post(eventType);
                                return;
                            }
                            // delTxtFilePath is reassigned above, so the anonymous classes below
                            // need these final copies.
                            final boolean finalHaveRect = haveRect;
                            String finalDelTxtFilePath = delTxtFilePath;
                            // Any other score, including no QR code on either side, asks the user
                            // on the main thread; the dialog cannot be dismissed without pressing
                            // one of its buttons, and each button posts or starts the outcome.
                            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                @Override
                                public void call() {
                                    new AlertDialog.Builder(context).setTitle("提示")
                                            .setMessage("上方两个二维码程序均无法识别，如你确定该试卷为本次需提交的试卷，请点击“确定”强制提交")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Cancel reports -1000 as a QR-stage failure.
                                                    RecognizeResultEventType eventType = new RecognizeResultEventType(-1000);
                                                    eventType.setRecognitionType(1);//识别失败
                                                    RxBus.getInstance().post(eventType);
                                                }
                                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            /**
                                             * 强制提交，需要重组试卷
                                             */
                                            Schedulers.io().createWorker().schedule(new Action0() {
                                                @Override
                                                public void call() {
                                                    // Confirming moves the work to an IO worker, off the
                                                    // main thread; without a valid selection it only
                                                    // reports code 49.
                                                    if(!finalHaveRect){
                                                        RecognizeResultEventType eventType = new RecognizeResultEventType(49);
                                                        eventType.setRecognitionType(1);
                                                        RxBus.getInstance().post(eventType);
                                                        return;
                                                    }
                                                  // Same branch as the normal path below; needCorrect
                                                  // is read at the moment the user confirms.
                                                  if(needCorrect){
                                                      dealWithCorrectPhotoPager(context, resultImagePathUtf8, finalDelTxtFilePath, xmlInPath, xmlOutPath,page, homeworkId, homeworkClassId, studentId,correctType);
                                                  }else{//不带批改
                                                      dealWithPhotoPager(context, resultImagePathUtf8, finalDelTxtFilePath, xmlInPath, xmlOutPath,page, homeworkId, homeworkClassId, studentId,correctType);
                                                  }
                                                }
                                            });
                                        }
                                    }).setCancelable(false).show();

                                }
                            });
                            return;
                        }

                    }
                    // Reached only when either QR code fully matched.
                    RecognizeResultEventType eventType;

                    // Code 49 reports a matched page that has no valid selection, so no split is
                    // attempted.
                    if(!haveRect) { //不存在选区
                        eventType = new RecognizeResultEventType(49);
                        eventType.setRecognitionType(1);
                        RxBus.getInstance().post(eventType);
                        return;
                    }
                    if(needCorrect){//带批改
                        dealWithCorrectPhotoPager(context, resultImagePathUtf8, delTxtFilePath, xmlInPath, xmlOutPath,page, homeworkId, homeworkClassId, studentId,correctType);
                    }else{//不带批改
                        dealWithPhotoPager(context, resultImagePathUtf8, delTxtFilePath, xmlInPath, xmlOutPath,page, homeworkId, homeworkClassId, studentId,correctType);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception on the worker, including ones from the split methods called
                    // synchronously on the matched path, is reported as -1001 at the QR stage.
                    RecognizeResultEventType eventType = new RecognizeResultEventType(-1001);//识别程序挂掉了，无法识别，特殊错误码
                    eventType.setRecognitionType(1);
                    RxBus.getInstance().post(eventType);
                }
            }
        });
    }

    /**
     * 拆分失败的图片
     * @param failPhoto 原始的未拆分的大图
     */
    private void dealFailPhoto(File failPhoto,String postfix){
        // Nothing is posted for a missing photo.
        if (failPhoto==null || !failPhoto.exists()){
            return;
        }
        // String.replace changes every ".jpg" in the whole path, not only the extension; "a.jpg"
        // becomes "a-fail.jpg".
        String photoPathName=failPhoto.getAbsolutePath().replace(".jpg", "-fail.jpg");
        File file=new File(photoPathName);
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // The event carries the copied file and the postfix, which both callers pass as the
            // xml input path; if the copy throws, no event is posted.
            copyFile(failPhoto.getAbsolutePath(),photoPathName);
            //切图失败的图 复制到照片夹
            RecognizeResultEventType eventType = new RecognizeResultEventType(50,file,postfix);
            eventType.setRecognitionType(2);
            RxBus.getInstance().post(eventType);

        } catch (IOException e) {
                e.printStackTrace();
        }
    }
    /**
     * Copies in 4 KB chunks; FileOutputStream creates or truncates the destination, so an existing
     * file is overwritten.
     */
    public static void copyFile(String srcPath,String dstPath) throws IOException {
        FileInputStream inputStream = new FileInputStream(srcPath);
        FileOutputStream outputStream =new FileOutputStream(dstPath);
        byte[] bytes=new byte[1024*4];
        int length;
        while (!((length = inputStream.read(bytes))==-1)){
            outputStream.write(bytes, 0, length);
        }
        outputStream.close();
        inputStream.close();
    }
    /**
     * Decodes the QR crop and returns a flag set built from the bit indexes above, always
     * including bit 0.
     */
    private int  checkQrResult(String qrPath,String homeworkId,String pageStr){
        int result=0;
        // A null result from the decoder means no readable code and scores 1.
        Result result1 = ZxingUtil.handleQRCodeFormPhoto(qrPath);
        //判断二维码识别结果
        if (result1 != null) {
            Logger.i("QR_Result--->", result1.getText());
            // An empty payload also scores 1, the same as no code.
            if (TextUtils.isEmpty(result1.getText())) {

                result=1<<noneQr |1;//无二维码内容
            } else {
                String text = result1.getText();
                // String.split drops trailing empty parts, so "X_3_" counts as two parts; one part
                // or more than three scores typeWrong, 1<<1|1 = 3.
                String[] split = text.split("_");
                if (split.length == 3 || split.length == 2) {
                    String currentHomeworkCode = "";
                    String currentPageNumber = "";
                    if(split.length ==2){//非合订
                        currentHomeworkCode = split[0];//当前二维码的作业ID
                        currentPageNumber = split[1];//当前二维码的页码
                        try {
                            // Only checks that the page is numeric; the comparison below is
                            // textual, so "03" does not match page 3.
                            Integer.parseInt(currentPageNumber);//页码须为数字

                            // Example: payload "X_3" with homeworkId "X" and page 3 gives 1<<5|1 =
                            // 33.
                            if (currentHomeworkCode.equals(homeworkId) && currentPageNumber.equals(pageStr)) {

                                result=1<<allRight|1;//完全对
                            }else {
                                if(currentHomeworkCode.equals(homeworkId)){
                                    if(currentPageNumber.equals(pageStr)){

                                        result=1;
                                    }else{
                                        result=1<<homewoIdRight|1;//作业ID正确，页码不对
                                    }
                                }else{
                                    // A different id of 18 characters scores 9, any other length
                                    // 5; recognizeNew treats 9 as a wrong-homework error without a
                                    // dialog.
                                    if(currentHomeworkCode.length()==18){
                                        result=1<<homewoIdCountRight |1;//作业ID位数正确
                                    }else{
                                        result=1<<homewoIdCountWrong |1;//作业ID错误
                                    }
                                }
                            }
                        }catch (Exception e){

                            // A non-numeric page, e.g. "X_a", lands here and scores 3.
                            result=1<<typeWrong |1;//页码不对
                        }
                    }else{
                        currentHomeworkCode = split[0];//当前二维码的作业ID
                        currentPageNumber = split[1];//当前二维码的页码

                        // The third field adds a type flag on top of the match score: "X_3_1" for
                        // the expected page gives 33|64 = 97, while an unlisted type value leaves
                        // the score unchanged.
                        String pageNumberType = split[2];
                        try {
                            Integer.parseInt(currentPageNumber);//页码须为数字
                            if (currentHomeworkCode.equals(homeworkId) && currentPageNumber.equals(pageStr)) {

                                result=1<<allRight|1;//完全对
                            }else {
                                if(currentHomeworkCode.equals(homeworkId)){
                                    if(currentPageNumber.equals(pageStr)){

                                        result=1;
                                    }else{

                                        result=1<<homewoIdRight|1;//作业ID正确，页码不对
                                    }
                                }else{
                                    if(currentHomeworkCode.length()==18){

                                        result=1<<homewoIdCountRight |1;//作业ID位数正确
                                    }else{

                                        result=1<<homewoIdCountWrong |1;//作业ID错误
                                    }
                                }
                            }
                            switch (pageNumberType) {
                                case CARDTYPE://答题卡
                                    result=1<<cardType |result;
                                    break;
                                case EPAPERTYPE:
                                    result=1<<ePaperType |result;
                                    break;
                                case PENTYPE://笔答卷
                                    result=1<<penType |result;
                                    break;
                                case TOGETHERTYPE://合订
                                    result=1<<togetherType |result;
                                    break;
                            }

                        }catch (Exception e){
                            // Any parse failure replaces the whole score, dropping match and type
                            // bits, with 3.
                            result=1<<typeWrong |1;//页码不对
                        }


                    }
                }else{
                    result= 1<<typeWrong |1;//二维码格式不对

                }
            }
        }else{
            result=1<<noneQr |1;//无二维码
        }
        return result;
    }
    /**
     * Splits the calibrated page into question regions without filtering: it runs the answer-sheet
     * processor, reads its text result and the written XML, converts choice answers to bitmasks
     * and queues one crop per remaining region.
     */
    private void dealWithPhotoPager(final Context context, String resultImagePath, String delTxtFilePath, String xmlInPath,
                                    String xmlOutPath, int page, String homeworkId, String homeworkClassId, String studentId,int correctType) {
        Logger.i("RecognizeRunner", "resultImagePathUtf8=" + resultImagePath + " delTxtFilePath=" + delTxtFilePath + " xmlInPath=" + xmlInPath + " xmlOutPath=" + xmlOutPath + " page=" + page + " result=");
        long t2 = System.currentTimeMillis();
        // Writes split results to delTxtFilePath and the page's answer-sheet data to xmlOutPath; 0
        // means success, and any other value is reported as the stage-2 result code.
        int processAnswersheetPageV2 = StuPaperHomeActivity.processAnswersheetPageV2(resultImagePath, delTxtFilePath, xmlInPath, xmlOutPath, page);
        final long T2 = System.currentTimeMillis() - t2;
        String result2 = processAnswersheetPageV2 + "";
        Logger.e("RecognizeRunner", "result2=" + result2);
        debugStr+="result2="+result2+",T2="+T2+"\n";
        // Debug only: lines containing gray, blur or iter are appended to debugStr, lines
        // containing _qr are skipped, and the text is toasted on the main thread.
        if (cardDebug){
            File deFile=new File(delTxtFilePath);
            if(deFile.exists()&&deFile.isFile()&&deFile.length()>0){
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(deFile));
                    String line=null;
                    while ((line = reader.readLine()) !=null){
                       if(line.contains("_qr")){

                       }else if(line.contains("gray")){
                           debugStr+="gray="+line+"\n";
                       }else if(line.contains("blur")){
                           debugStr+="blur="+line+"\n";
                       }else if(line.contains("iter")){
                           debugStr+="iter="+line+"\n";
                       }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    Toast.makeText(context, debugStr, Toast.LENGTH_LONG).show();
                }
            });
        }
        if (processAnswersheetPageV2 == 0) {
            // Parsed before the regions are read because it travels with them in both outcome
            // events.
            AnswersheetPaper parse = new AnswersheetResultFileParser(new File(delTxtFilePath)).parse();
            List<RectF> rectFs = new ArrayList<>();
            List<Uri> uris = new ArrayList<>();

            File outFile = new File(xmlOutPath);
            AnswerSheet read = PullHelper.getInstance().read(outFile, homeworkId, homeworkClassId);
            //根据当前的页码查询出所关联的选区列表
            List<Region> regionFromAnswerSheetByPage = PullHelper.getInstance().getRegionFromAnswerSheetByPage(read, studentId, homeworkId, homeworkClassId, page);
            // With no regions for this page the method returns without posting any event.
            if (regionFromAnswerSheetByPage.size() > 0) {
                for (Region region : regionFromAnswerSheetByPage) {


                    // Types 1, 3 and 5 hold marked option indices and are converted in place to a
                    // bitmask; type 6 stays in the list untouched; every other type gets a crop
                    // rectangle.
                    switch (region.getType() + "") {
                        case "1":
                        case "3":
                        case "5":
                            //换算答案
                            String realAnswer = getRealAnswer(region.getContent());
                            region.setContent(realAnswer);
                            break;
                        case "6":
                            break;
                        default:
                            Location answerRect = region.getAnswerRect();
                            // rectFs and uris grow together, so index i of one belongs to index i
                            // of the other when Crop reads them.
                            rectFs.add(new RectF(answerRect.getLeft(), answerRect.getTop(), answerRect.getRight(), answerRect.getBottom()));
                            //裁剪后图片的保存路径
                            Uri stuUri = Uri.fromFile(new File(BaseContents.getCropedDir() + region.getQuestionId() + "_" + region.getOrder() + "_" + region.getLocationOrder() + "-"+correctType+".jpg"));
                            uris.add(stuUri);
                            // The region stores only the file name; e.g. question "q7", order 2,
                            // location order 1 and correctType 3 give "q7_2_1-3.jpg" inside the
                            // cropped directory.
                            region.setImageUrl(region.getQuestionId() + "_" + region.getOrder() + "_" + region.getLocationOrder() + "-"+correctType+".jpg");
                            break;
                    }


                }
                Uri srcUri = Uri.fromFile(new File(resultImagePath));
                if (rectFs.size() > 0) {
                    // The context must be an Activity for this cast; Crop receives the parsed
                    // result and every region, including converted choice regions, and code 0
                    // reports that cropping has started.
                    Crop.of(srcUri, uris, rectFs, homeworkId, parse, regionFromAnswerSheetByPage).start((Activity) context);
                    RecognizeResultEventType eventType = new RecognizeResultEventType(0);
                    eventType.setRecognitionType(2);
                    RxBus.getInstance().post(eventType);
                } else {//没有需要裁剪的选区
                    // Code 48 hands the regions and parsed result straight to listeners when
                    // nothing needs cropping.
                    RecognizeResultEventType eventType = new RecognizeResultEventType(48, regionFromAnswerSheetByPage, parse);
                    eventType.setRecognitionType(2);
                    RxBus.getInstance().post(eventType);
                    return;
                }

            }


        } else {
            //切图失败，需要将整张拆分失败提示给用户
            dealFailPhoto(new File(resultImagePath),xmlInPath);
            // dealFailPhoto has already posted 50 with the copied photo, so listeners get 50 first
            // and then the processor's own code.
            RecognizeResultEventType eventType = new RecognizeResultEventType(processAnswersheetPageV2);//切图位置的错误
            eventType.setRecognitionType(2);
            RxBus.getInstance().post(eventType);
            return;
        }
    }
    /**
     * Same pipeline and outcome codes as dealWithPhotoPager, but keeps only regions whose question
     * id and order appear in correctQuestions.
     */
    private void dealWithCorrectPhotoPager(final Context context, String resultImagePath, String delTxtFilePath, String xmlInPath,
                                           String xmlOutPath, int page, String homeworkId, String homeworkClassId, String studentId,int correctType) {
        Logger.i("RecognizeRunner", "resultImagePathUtf8=" + resultImagePath + " delTxtFilePath=" + delTxtFilePath + " xmlInPath=" + xmlInPath + " xmlOutPath=" + xmlOutPath + " page=" + page + " result=");
        long t2 = System.currentTimeMillis();
        int processAnswersheetPageV2 = StuPaperHomeActivity.processAnswersheetPageV2(resultImagePath, delTxtFilePath, xmlInPath, xmlOutPath, page);
        final long T2 = System.currentTimeMillis() - t2;
        String result2 = processAnswersheetPageV2 + "";
        Logger.e("RecognizeRunner", "result2=" + result2);
        debugStr+="result2="+result2+",T2="+T2+"\n";
        if (cardDebug){
            // Same debug output as the unfiltered path, appended to the shared debugStr.
            File deFile=new File(delTxtFilePath);
            if(deFile.exists()&&deFile.isFile()&&deFile.length()>0){
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(deFile));
                    String line=null;
                    while ((line = reader.readLine()) !=null){
                        if(line.contains("_qr")){

                        }else if(line.contains("gray")){
                            debugStr+="gray="+line+"\n";
                        }else if(line.contains("blur")){
                            debugStr+="blur="+line+"\n";
                        }else if(line.contains("iter")){
                            debugStr+="iter="+line+"\n";
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    Toast.makeText(context, debugStr, Toast.LENGTH_LONG).show();
                }
            });
        }
        if (processAnswersheetPageV2 == 0) {
            AnswersheetPaper parse = new AnswersheetResultFileParser(new File(delTxtFilePath)).parse();
            List<RectF> rectFs = new ArrayList<>();
            List<Uri> uris = new ArrayList<>();

            File outFile = new File(xmlOutPath);
            AnswerSheet read = PullHelper.getInstance().read(outFile, homeworkId, homeworkClassId);
            //根据当前的页码查询出所关联的选区列表
            List<Region> regionFromAnswerSheetByPage = PullHelper.getInstance().getRegionFromAnswerSheetByPage(read, studentId, homeworkId, homeworkClassId, page);
            if (regionFromAnswerSheetByPage.size() > 0) {
                // Distinct question ids, used as a quick test before the exact search on id and
                // order.
                List<String> questionId=new ArrayList<>();
                if(correctQuestions!=null && correctQuestions.size()>0) {
                    for (QuestionIndexPojo questionIndexPojo:correctQuestions) {
                        if(!questionId.contains(questionIndexPojo.getQuestionId())){
                            questionId.add(questionIndexPojo.getQuestionId());
                        }

                    }
                }
                // The list from PullHelper is copied, cleared and refilled with the matches, so
                // the list later passed to Crop or to the 48 event holds only regions to correct.
                List<Region> regionFromAnswerSheetByPageTemp=new ArrayList<>();
                regionFromAnswerSheetByPageTemp.addAll(regionFromAnswerSheetByPage);
                //只保留需要批改的选区
                regionFromAnswerSheetByPage.clear();
                for (Region region : regionFromAnswerSheetByPageTemp) {

                    String questionId1=region.getQuestionId();
                    int order1 = region.getOrder();
                    switch (region.getType() + "") {
                        case "1":
                        case "3":
                        case "5":
                            // A region is kept only if some entry matches both id and order;
                            // entries (q7,1) and (q7,2) keep q7 order 2 but drop q7 order 3.
                            // Choice answers are converted only for kept regions.
                            if(questionId.contains(questionId1)){
                                for (QuestionIndexPojo questionIndexPojo:correctQuestions) {
                                    if(questionId1.equals(questionIndexPojo.getQuestionId()) && order1==questionIndexPojo.getOrder() ){
                                        String realAnswer = getRealAnswer(region.getContent());
                                        region.setContent(realAnswer);
                                        regionFromAnswerSheetByPage.add(region);
                                        break;

                                    }
                                }
                            }
                            break;
                        // Type 6 regions are never re-added, so unlike the unfiltered path they
                        // are absent from both events.
                        case "6":

                            break;
                        default:
                            // Matching non-choice regions get a crop rectangle and file name
                            // exactly as in the unfiltered path.
                            if(questionId.contains(questionId1)){
                                for (QuestionIndexPojo questionIndexPojo:correctQuestions) {
                                    if(questionId1.equals(questionIndexPojo.getQuestionId()) && order1==questionIndexPojo.getOrder() ){
                                        Location answerRect = region.getAnswerRect();
                                        rectFs.add(new RectF(answerRect.getLeft(), answerRect.getTop(), answerRect.getRight(), answerRect.getBottom()));
                                        //裁剪后图片的保存路径
                                        Uri stuUri = Uri.fromFile(new File(BaseContents.getCropedDir() + region.getQuestionId() + "_" + region.getOrder() + "_" + region.getLocationOrder() + "-"+correctType+".jpg"));
                                        uris.add(stuUri);
                                        region.setImageUrl(region.getQuestionId() + "_" + region.getOrder() + "_" + region.getLocationOrder() + "-"+correctType+".jpg");
                                        regionFromAnswerSheetByPage.add(region);
                                        break;

                                    }
                                }
                            }
                            break;
                    }


                }
                Uri srcUri = Uri.fromFile(new File(resultImagePath));
                // With correctQuestions null or empty every region is dropped, so no rectangles
                // exist and the 48 event carries an empty region list.
                if (rectFs.size() > 0) {
                    Crop.of(srcUri, uris, rectFs, homeworkId, parse, regionFromAnswerSheetByPage).start((Activity) context);
                    RecognizeResultEventType eventType = new RecognizeResultEventType(0);
                    eventType.setRecognitionType(2);
                    RxBus.getInstance().post(eventType);
                } else {//没有需要裁剪的选区
                    RecognizeResultEventType eventType = new RecognizeResultEventType(48, regionFromAnswerSheetByPage, parse);
                    eventType.setRecognitionType(2);
                    RxBus.getInstance().post(eventType);
                    return;
                }

            }


        } else {
            //切图失败，需要将整张拆分失败提示给用户
            dealFailPhoto(new File(resultImagePath),xmlInPath);
            RecognizeResultEventType eventType = new RecognizeResultEventType(processAnswersheetPageV2);//切图位置的错误
            eventType.setRecognitionType(2);
            RxBus.getInstance().post(eventType);
            return;
        }
    }
    /**
     * Only stores the flag.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * For type codes 1 and 5 the text is a single option converted to its bit; other codes sum
     * every comma-separated option, e.g. "0,2" gives 1+4 = 5.
     */
    public String getRealAnswer(String result, int typeCode) {
        String realAnswer = "";
        switch (typeCode) {
            case 1:
            case 5:
                realAnswer = getRightAnswer(result) + "";
                break;
            default:
                int tempAnswer = 0;
                String[] split = result.split(",");
                for (String index : split) {
                    tempAnswer += getRightAnswer(index);

                }
                realAnswer = tempAnswer + "";

        }
        return realAnswer;
    }

    /**
     * A null or empty answer gives "0"; otherwise options are summed, so "1,3" gives 2+8 = 10 and
     * a repeated "1,1" gives 4.
     */
    public String getRealAnswer(String answer){
        if (TextUtils.isEmpty(answer)){
            return "0";
        }
        int tempAnswer=0;
        String[] split = answer.split(",");
        for (String index:split) {
            tempAnswer+=getRightAnswer(index);

        }
        return tempAnswer+"";
    }
    //选项序号转换为对应的位值
    public int getRightAnswer(String answer){
        int tempAnswerInt = 0;
        switch (answer) {
            case "0":
                tempAnswerInt=1;
                break;
            case "1":
                tempAnswerInt=2;
                break;
            case "2":
                tempAnswerInt=4;
                break;
            case "3":
                tempAnswerInt=8;
                break;
            case "4":
                tempAnswerInt=16;
                break;
            case "5":
                tempAnswerInt=32;
                break;
            case "6":
                tempAnswerInt=64;
                break;
            case "7":
                tempAnswerInt=128;
                break;
            case "8":
                tempAnswerInt=256;
                break;
            case "9":
                tempAnswerInt=512;
                break;
            case "10":
                tempAnswerInt=1024;
                break;
        }
        return tempAnswerInt;
    }
}
