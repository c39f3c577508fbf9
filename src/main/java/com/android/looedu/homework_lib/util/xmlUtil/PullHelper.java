package com.android.looedu.homework_lib.util.xmlUtil;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.DigitalCorrectRoot;
import com.android.looedu.homework_lib.model.FillFullPic;
import com.android.looedu.homework_lib.model.FillPredictAns;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.Location;
import com.android.looedu.homework_lib.model.LocationRect;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.Region;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.model.T1PenQuestionInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PullHelper {
    private static final String TAG = "PullHelper";
    /**
     * Created lazily by getInstance; because the constructor is private, this is the only instance
     * the class makes.
     */
    private static PullHelper instance;
    /**
     * The one pull parser reused by readXml, readQuestions, updateAnswersheet and
     * updateAnswersheet2; each of them calls setInput first, so the parser's position always
     * belongs to whichever call ran last.
     */
    private org.xmlpull.v1.XmlPullParser parser;

    /**
     * Simple XML Persister that read and readDigitalRoot use to bind a whole file to a model class
     * in one call.
     */
    private Serializer serializer;
    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test, made under the class lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static PullHelper getInstance() {
        if (instance == null) {
            synchronized (PullHelper.class) {
                if (instance == null) {
                    instance = new PullHelper();
                }
            }
        }
        return instance;
    }

    /**
     * If either creation step throws, the trace is printed and any field not yet assigned stays
     * null; a later read method then gets a NullPointerException, which its own catch block
     * swallows.
     */
    private PullHelper() {
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            serializer = new  Persister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds the whole file to an AnswerSheet in one step and returns it, or returns null when
     * opening, parsing or logging fails; the stream is closed on both the success and the failure
     * path.
     */
    public AnswerSheet read(File file,String userId,String classId) {
        FileInputStream fis = null;
        try{
            fis =   new FileInputStream(file);
            // The false argument selects Simple XML's non-strict mode, so elements and attributes
            // in the file that have no matching field in AnswerSheet are ignored instead of
            // failing the read.
            AnswerSheet answerSheet = serializer.read(AnswerSheet.class,fis,false);
            // The full toString of the parsed sheet is written at error level through Logger each
            // time a sheet is read.
            Logger.e(TAG,answerSheet.toString());
            fis.close();
            return answerSheet;
        }catch (Exception e){
            if(fis!=null){
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 解析json文件
     */
    public List<T1PenQuestionInfo> parseJson(File file) {
        // Concatenates every line of the file without separators and hands the text to Gson;
        // dropping the line breaks is harmless for JSON, because newlines are only whitespace
        // outside string values. Any read or parse failure is printed and null is returned.
        List<T1PenQuestionInfo> t1PenQuestionList = null;
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream fIn = new FileInputStream(file);
            BufferedReader in = new BufferedReader(new InputStreamReader(fIn));
            String line = null;
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type
            // ArrayList<T1PenQuestionInfo>, which a plain class literal would lose to erasure, so
            // Gson builds T1PenQuestionInfo elements rather than maps.
            t1PenQuestionList = gson.fromJson(json, new TypeToken<ArrayList<T1PenQuestionInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "parseJson: ");
        return t1PenQuestionList;
    }
    public void setAnswerSheetQuestionPropertys(AnswerSheet answerSheet, List<T1PenQuestionInfo> t1PenQuestionInfos){
        List<Question> questions = answerSheet.getQuestion();
        for (Question question : questions) {
            //跳过章节和嵌套题
            if("zhangjie".equals(question.getType_str()) || "qiantao".equals(question.getType_str())){
                continue;
            }
            List<SubQuestion> subQuestions = question.getSub_questions();
            for (SubQuestion subQuestion : subQuestions) {
            }
        }
    }
    /**
     * Builds a page-to-pojo map by pairing each kept sub-question, in sheet order, with the next
     * entry of t1PenQuestionInfos through a running index. The list must therefore hold at least
     * as many entries as there are sub-questions in questions that are not skipped, in the same
     * order, or get throws IndexOutOfBoundsException. Example: question A with two sub-questions,
     * a "zhangjie" question, then question C with one sub-question takes entries 0 and 1 for A and
     * entry 2 for C.
     */
    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> converFromAnswerSheet(AnswerSheet sheet,List<T1PenQuestionInfo> t1PenQuestionInfos){
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> result = new HashMap<>();
        // Keys run from 1 to the sheet's page count; a sub-question whose page falls outside that
        // range has no list, and its pojo is dropped at the null check below.
        for (int i = 1; i <= sheet.getPages(); i++) {
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = new ArrayList<>();
            result.put(i,homeworkAnswerSheetAnswerPojos);
        }
        int t1PenQuestionNum = 0;
        for (Question question : sheet.getQuestion()) {
            // Skipped questions consume no entry from t1PenQuestionInfos, which keeps the running
            // index aligned with the kept sub-questions only.
            if(question.getType_str()==null || "zhangjie".equals(question.getType_str()) || "qiantao".equals(question.getType_str())){
                continue;
            }
            for (SubQuestion subQuestion : question.getSub_questions()) {
                T1PenQuestionInfo t1PenQuestionInfo = t1PenQuestionInfos.get(t1PenQuestionNum);
                HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                pojo.setQuestionId(question.getId());
                pojo.setQuestionNo(question.getQuestion_num());
                // The order comes from the parent question, not the sub-question, so every pojo of
                // one question shares it; a non-numeric order throws NumberFormatException out of
                // this method.
                pojo.setOrder(Integer.parseInt(question.getOrder()));
                // Score and total score come from the paired T1PenQuestionInfo entry, not from the
                // sheet, and must parse as floats.
                pojo.setScore(Float.parseFloat(t1PenQuestionInfo.getScore()));
                pojo.setTotalScore(Float.parseFloat(t1PenQuestionInfo.getTotalScore()));
                pojo.setDpi(sheet.getDpi());
                pojo.setDuicuoRect(sheet.getDuicuoRect());
                pojo.setDafenRect(sheet.getDafenRect());
                pojo.setStepScore(question.getStep_score());
                // The page is taken from the first location rectangle only; a missing page
                // attribute becomes "0", which never has a key, so such a pojo is built but not
                // stored.
                Integer page = Integer.valueOf(subQuestion.getLocation_rect().get(0).getPage() != null ? subQuestion.getLocation_rect().get(0).getPage() : "0");
                pojo.setPage(page);
                List<HomeworkAnswerSheetAnswerPojo> pojos = result.get(page);
                if(pojos!=null){
                    pojos.add(pojo);
                }
                // Advances once per sub-question, whether or not its pojo found a page list.
                t1PenQuestionNum ++;
            }
        }
        return result;
    }
    /**
     * Like converFromAnswerSheet, but it needs no external score list: it skips questions whose
     * type is null or "15" and stamps each pojo with the homework and class ids that are passed
     * in.
     */
    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> convertFromAnswerSheet(AnswerSheet sheet,String homeworkId,String homeworkClassId){
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> result = new HashMap<>();
        for (int i = 1; i <= sheet.getPages(); i++) {
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = new ArrayList<>();
            result.put(i,homeworkAnswerSheetAnswerPojos);
        }
        for (Question question : sheet.getQuestion()) {
            if(question.getType()==null || question.getType().equals("15")){
                continue;
            }
            for (SubQuestion subQuestion : question.getSub_questions()) {
                HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                pojo.setQuestionType(question.getType_str());
                pojo.setHomeworkClassId(homeworkClassId);
                pojo.setHomeworkId(homeworkId);
                pojo.setParentQuestionId(question.getId());
                // The length test is the only check made, and a null sub-question id throws here;
                // the parent id is always kept in parentQuestionId as well.
                if(subQuestion.getId().length()<18){//子问题与父问题相同
                    pojo.setQuestionId(question.getId());
                }else{
                    pojo.setQuestionId(subQuestion.getId());
                }
                // Type "6" takes its sub-title from the sub-question's sub_title; every other type
                // uses the sub-question's order string as its sub-title.
                if("6".equals(question.getType())){
                    pojo.setSubTitle(subQuestion.getSub_title());
                }else{
                    pojo.setSubTitle(subQuestion.getOrder());
                }
                // Unlike converFromAnswerSheet, the order here is the sub-question's own order,
                // which must be numeric.
                pojo.setOrder(Integer.valueOf(subQuestion.getOrder()));

                // Same page rule as converFromAnswerSheet: the first rectangle decides the page,
                // and a missing page becomes 0 and is dropped.
                Integer page = Integer.valueOf(subQuestion.getLocation_rect().get(0).getPage() != null ? subQuestion.getLocation_rect().get(0).getPage() : "0");
                pojo.setPage(page);
                List<HomeworkAnswerSheetAnswerPojo> pojos = result.get(page);
                if(pojos!=null){
                    pojos.add(pojo);
                }
            }
        }
        return result;
    }


    /**
     * Returns one Region for every location rectangle on the requested page, so a sub-question
     * with two rectangles on that page yields two regions. It skips questions whose type is null,
     * "15" or "6", and returns an empty list for a null sheet. Coordinates are kept as they are in
     * the sheet.
     */
    public List<Region> getRegionFromAnswerSheetByPage(AnswerSheet sheet,String userId,String homeworkId,String homeworkClassId,int page){
        if(sheet == null){
            return new ArrayList<>();
        }
        // When serial_index is "true" in any letter case, every region gets show order 0;
        // otherwise the show order is the sub-question's order.
        boolean serialIndex = "true".equalsIgnoreCase(sheet.getSerial_index());
        List<Region> result = new ArrayList<>();
        for (Question question : sheet.getQuestion()) {
            if(question.getType()==null || question.getType().equals("15") || question.getType().equals("6")){
                continue;
            }
            for (SubQuestion subQuestion : question.getSub_questions()) {
                for (LocationRect rect : subQuestion.getLocation_rect()) {
                    // Pages are compared as strings, so page 2 matches only the exact text "2"
                    // (not "02"), and a rectangle with a null page throws a NullPointerException.
                    if(rect.getPage().equals(page+""))  {
                        Region region = new Region();
                        region.setParentQuestionId(question.getId());
                        if(subQuestion.getId().length()<18){//子问题与父问题相同
                            region.setQuestionId(question.getId());
                        }else{
                            region.setQuestionId(subQuestion.getId());
                        }
                        region.setPage(Integer.valueOf(rect.getPage()));
                        region.setQuestionType(question.getType_str());
                        region.setType(Integer.valueOf(question.getType()));
                        region.setLocationRect(rect);
                        if(serialIndex){
                            region.setShowOrder(0);
                        }else{
                            region.setShowOrder(Integer.valueOf(subQuestion.getOrder()));
                        }
                        region.setOrder(Integer.valueOf(subQuestion.getOrder()));
                        region.setLocationOrder(Integer.valueOf(rect.getOrder()));
                        region.setTitle(question.getTitle());
                        region.setTotalScore(subQuestion.getScore());
                        region.setScore(subQuestion.getScore());
                        region.setRight(-1);
                        // optionNum is set only when isAllNullOrEmpty reports a value; otherwise
                        // the Region keeps its default.
                        if (!StringUtil.isAllNullOrEmpty(question.getOption_num())) {
                            region.setOptionNum(Integer.valueOf(question.getOption_num()));
                        }
                        // Types "1", "3" and "5" carry the sub-question's predicted answer as
                        // content; every other type gets an answer rectangle built from the raw
                        // rectangle coordinates, which must parse as floats.
                        if (question.getType().equals("1") || question.getType().equals("3")
                                || question.getType().equals("5")) {
                            region.setContent(subQuestion.getPredict_ans());
                        } else {
                            float x1 = Float.parseFloat(rect.getX1());
                            float y1 = Float.parseFloat(rect.getY1());
                            float x2 = Float.parseFloat(rect.getX2());
                            float y2 = Float.parseFloat(rect.getY2());
                            region.setAnswerRect(new Location(x1, y1, x2, y2));
                            // For type "2" the predicted answers and full-picture lists are passed
                            // on as new ArrayList copies, so adding to or removing from the passed
                            // lists leaves the sub-question's lists unchanged; a null list stays
                            // null.
                            if ("2".equals(question.getType())) {
                                List<FillPredictAns> predictAnses = subQuestion.getPredict_ans0();
                                if (predictAnses != null) {
                                    region.setFillPredictAnses(new ArrayList<>(predictAnses));
                                } else {
                                    region.setFillPredictAnses(null);
                                }
                                List<FillFullPic> answeRects = subQuestion.getLocation_rect_full();
                                if (answeRects != null) {
                                    region.setFillFullPics(new ArrayList<>(answeRects));
                                } else {
                                    region.setFillFullPics(null);
                                }
                            }else{
                                // Types other than "2" in this branch take the two prediction
                                // pictures and the comment straight from the sub-question.
                                region.setSubjectShipic(subQuestion.getPredict_ans_1());
                                region.setSubjectGepic(subQuestion.getPredict_ans_0());
                                region.setComment(subQuestion.getComment());
                            }
                        }

                        // A question that has a pId supplies its own sub_title to all of its
                        // regions; otherwise each region uses its sub-question's sub_title.
                        if (!StringUtil.isAllNullOrEmpty(question.getpId())) {
                            region.setSubTitle(question.getSub_title());
                        } else {
                            region.setSubTitle(subQuestion.getSub_title());
                        }
                        result.add(region);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Same selection and fields as getRegionFromAnswerSheetByPage, but rectangles are scaled to a
     * fixed page width and padded, show orders can be numbered in sequence, and several per-answer
     * fields get fixed starting values instead of values from the sheet.
     */
    public List<Region> handleDealGetRegionByPage(AnswerSheet sheet,String userId,String homeworkId,String homeworkClassId,int page){
        if(sheet == null){
            return new ArrayList<>();
        }
        boolean serialIndex = "true".equalsIgnoreCase(sheet.getSerial_index());
        String pageStr = String.valueOf(page);
        int pageWidth = 992;
        // The sheet width must be an integer string; a missing or non-numeric width throws
        // NumberFormatException before any region is built.
        int dpiWidth = Integer.parseInt(sheet.getWidth());
        // The cast to double avoids integer division, which would give 0 whenever the width is
        // larger than 992. Example: width "1984" gives zoom 0.5.
        float zoom = (float) (pageWidth / (double)dpiWidth);
        List<Region> result = new ArrayList<>();
        // Counts every sub-question of the kept questions before the page filter, so serial
        // numbers continue across pages. Example: with three kept sub-questions on page 1, the
        // first one on page 2 shows 4.
        int questionId = 0;
        for (Question question : sheet.getQuestion()) {
            if(question.getType()==null || question.getType().equals("15") || question.getType().equals("6")){
                continue;
            }
            for (SubQuestion subQuestion : question.getSub_questions()) {
                questionId++;
                for (LocationRect rect : subQuestion.getLocation_rect()) {
                    if(rect.getPage().equals(pageStr))  {
                        Region region = new Region();
                        region.setParentQuestionId(question.getId());
                        if(subQuestion.getId().length()<18){//子问题与父问题相同
                            region.setQuestionId(question.getId());
                        }else{
                            region.setQuestionId(subQuestion.getId());
                        }
                        region.setPage(Integer.valueOf(rect.getPage()));
                        region.setQuestionType(question.getType_str());
                        region.setType(Integer.valueOf(question.getType()));
                        region.setLocationRect(rect);
                        region.setOrder(Integer.parseInt(subQuestion.getOrder()));
                        if(serialIndex){
                            // With serial_index set, the show order is the running counter,
                            // 1-based, rather than the sub-question's order.
                            region.setShowOrder(questionId);
                        }else{
                            region.setShowOrder(Integer.valueOf(subQuestion.getOrder()));
                        }
                        region.setLocationOrder(Integer.valueOf(rect.getOrder()));
                        region.setTitle(question.getTitle());
                        region.setTotalScore(subQuestion.getScore());
                        region.setScore(subQuestion.getScore());
                        region.setRight(-1);
                        if (!StringUtil.isAllNullOrEmpty(question.getOption_num())) {
                            region.setOptionNum(Integer.valueOf(question.getOption_num()));
                        }
                        if (question.getType().equals("1") || question.getType().equals("3")
                                || question.getType().equals("5")) {
                            // Types "1", "3" and "5" start with content "0" here instead of the
                            // predicted answer.
                            region.setContent("0");
                        } else {
                            // Each coordinate is scaled by zoom, then widened by 2 on each
                            // horizontal side and 3 on each vertical side. Example: x1 "100" and
                            // x2 "300" at zoom 0.5 give 48 and 152.
                            float x1 = Float.parseFloat(rect.getX1())*zoom-2;
                            float y1 = Float.parseFloat(rect.getY1())*zoom-3;
                            float x2 = Float.parseFloat(rect.getX2())*zoom+2;
                            float y2 = Float.parseFloat(rect.getY2())*zoom+3;
                            region.setAnswerRect(new Location(x1, y1, x2, y2));
                            if ("2".equals(question.getType())) {
                                List<FillPredictAns> predictAnses = subQuestion.getPredict_ans0();
                                if (predictAnses != null) {
                                    region.setFillPredictAnses(new ArrayList<>(predictAnses));
                                } else {
                                    region.setFillPredictAnses(null);
                                }
                                List<FillFullPic> answeRects = subQuestion.getLocation_rect_full();
                                if (answeRects != null) {
                                    region.setFillFullPics(new ArrayList<>(answeRects));
                                } else {
                                    region.setFillFullPics(null);
                                }
                            }else{
                                // Empty pictures and comment 0 replace the sub-question's values
                                // for the other types.
                                region.setSubjectShipic("");
                                region.setSubjectGepic("");
                                region.setComment(0);
                            }
                        }

                        if (!StringUtil.isAllNullOrEmpty(question.getpId())) {
                            region.setSubTitle(question.getSub_title());
                        } else {
                            region.setSubTitle(subQuestion.getSub_title());
                        }
                        result.add(region);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Builds a pojo for every sub-question of the questions it keeps, then keeps only those whose
     * first rectangle lies on the requested page. Every rectangle of a sub-question, from any
     * page, is still added to its locations in raw sheet coordinates.
     */
    public List<HomeworkAnswerSheetAnswerPojo> getFromAnswerSheetByPage(AnswerSheet sheet,String userId,String homeworkId,String homeworkClassId,int page) {
        List<HomeworkAnswerSheetAnswerPojo> result = new ArrayList<>();
        for(int i=0; i<sheet.getQuestion().size(); i++) {
            Question question = sheet.getQuestion().get(i);
            if(question.getType()==null || question.getType().equals("15")){
                continue;
            }
            // The option count stays 0 unless the type is "1", "3" or "5" and option_num is
            // non-empty, in which case option_num must parse as an integer.
            int optionCount = 0;
            if (("1".equals(question.getType()) || "3".equals(question.getType()) || "5".equals(question.getType()))
                    && !TextUtils.isEmpty(question.getOption_num())) {
                optionCount = Integer.parseInt(question.getOption_num());
            }
            for(int j=0;j<question.getSub_questions().size();j++) {
                SubQuestion subQuestion = question.getSub_questions().get(j);
                HomeworkAnswerSheetAnswerPojo detailPojo = new HomeworkAnswerSheetAnswerPojo();
                detailPojo.setContent(subQuestion.getPredict_ans());
                detailPojo.setQuestionType(question.getType_str());
                detailPojo.setUserId(userId);
                detailPojo.setHomeworkClassId(homeworkClassId);
                detailPojo.setHomeworkId(homeworkId);
                detailPojo.setQuestionId(question.getId());
                detailPojo.setOrder(Integer.valueOf(subQuestion.getOrder()));
                // The page comes from the first rectangle, with "0" standing for a missing page;
                // page 0 matches only when 0 is requested.
                Integer page2 = Integer.valueOf(subQuestion.getLocation_rect().get(0).getPage() != null ? subQuestion.getLocation_rect().get(0).getPage() : "0");
                detailPojo.setPage(page2);
                detailPojo.setTitle(question.getTitle());
                detailPojo.setOptionNum(optionCount);
                detailPojo.setType(Integer.valueOf(question.getType()));
                // Appends one Location per rectangle, in the sheet's rectangle order; each
                // coordinate must parse as a float.
                for(LocationRect rect:subQuestion.getLocation_rect()) {
                    float x1=Float.parseFloat(rect.getX1());
                    float y1=Float.parseFloat(rect.getY1());
                    float x2=Float.parseFloat(rect.getX2());
                    float y2=Float.parseFloat(rect.getY2());
                    Location location = new Location(x1,y1,x2,y2);
                    detailPojo.getLocations().add(location);
                }
                // Filtering happens only after the pojo is fully built, so a bad number on another
                // page still throws.
                if(page2.intValue()==page) {
                    result.add(detailPojo);
                }
            }
        }
        return result;
    }

    /**
     * Keys the result by 0-based question index. Every index gets a list, including skipped
     * questions, so the map always has one key per question and skipped ones hold empty lists.
     * Each pojo uses the sub-question's own id, and its page comes from its first rectangle.
     */
    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> convertFromAnswerSheetByQuestion(AnswerSheet sheet, String userId, String homeworkId, String homeworkClassId) {
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> result = new HashMap<>();
        for(int i=0; i<sheet.getQuestion().size(); i++) {
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = new ArrayList<>();
            // The list is stored before the type check, which is why skipped questions still
            // appear in the map.
            result.put(i,homeworkAnswerSheetAnswerPojos);
            Question question = sheet.getQuestion().get(i);
            if(question.getType()==null || question.getType().equals("15")){
                continue;
            }
            int optionCount = 0;
            if (("1".equals(question.getType()) || "3".equals(question.getType()) || "5".equals(question.getType()))
                    && !TextUtils.isEmpty(question.getOption_num())) {
                optionCount = Integer.parseInt(question.getOption_num());
            }
            for(int j=0;j<question.getSub_questions().size();j++) {
                SubQuestion subQuestion = question.getSub_questions().get(j);
                HomeworkAnswerSheetAnswerPojo detailPojo = new HomeworkAnswerSheetAnswerPojo();
                detailPojo.setQuestionType(question.getType_str());
                detailPojo.setUserId(userId);
                detailPojo.setHomeworkClassId(homeworkClassId);
                detailPojo.setHomeworkId(homeworkId);
                detailPojo.setQuestionId(subQuestion.getId());
                detailPojo.setOrder(Integer.valueOf(subQuestion.getOrder()));
                detailPojo.setPage(Integer.valueOf(subQuestion.getLocation_rect().get(0).getPage() != null ? subQuestion.getLocation_rect().get(0).getPage() : "0"));
                detailPojo.setTitle(question.getTitle());
                detailPojo.setOptionNum(optionCount);
                List<HomeworkAnswerSheetAnswerPojo> regions = result.get(i);
                if(regions!=null){
                    regions.add(detailPojo);
                }
            }
        }
        return result;
    }

    /**
     * Keys the result by 0-based question index like convertFromAnswerSheetByQuestion, and adds
     * nesting data from pId. It returns an empty map when the sheet or its question list is null,
     * and it skips only questions with an empty type, so type "15" is kept here. No page is set on
     * these pojos.
     */
    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> convertFromAnswerSheetToExampaper(AnswerSheet sheet, String userId, String homeworkId, String homeworkClassId) {
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> result = new HashMap<>();
        if(sheet!=null && sheet.getQuestion()!=null) {
            int questionSize = sheet.getQuestion().size();
            for (int i = 0; i < questionSize; i++) {
                List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = new ArrayList<>();
                result.put(i, homeworkAnswerSheetAnswerPojos);
                Question question = sheet.getQuestion().get(i);
                String questionType = question.getType();
                if (TextUtils.isEmpty(questionType)) {
                    continue;
                }
                int optionCount = 0;
                //选择题获取选项数量
                if (("1".equals(questionType) || "3".equals(questionType) || "5".equals(questionType))
                        && !TextUtils.isEmpty(question.getOption_num())) {
                    optionCount = Integer.parseInt(question.getOption_num());
                }
                String pId = question.getpId();
                String subOreder = question.getSub_order();
                String subTitle = question.getSub_title();
                boolean isNest = false;
                boolean isLast = false;
                // A question is nested when it has a pId, and it is the last of its group when the
                // next question's pId differs. For the final question of the sheet the inner check
                // is skipped, so isLast stays false. Example: pIds P, P, Q give isLast false,
                // true, false.
                if (!TextUtils.isEmpty(pId)) {
                    isNest = true;
                    if (i < sheet.getQuestion().size() - 1) {
                        if(pId!=null && !pId.equals(sheet.getQuestion().get(i+1).getpId())){
                            isLast = true;
                        }else{
                            isLast = false;
                        }
                    }
                }
                List<SubQuestion> subQuestions = question.getSub_questions();
                // A null or empty sub-question list leaves this index's list empty.
                if (subQuestions != null && subQuestions.size()>0) {
                    int subQuestionSize = subQuestions.size();
                    for(int j = 0; j < subQuestionSize; j++) {
                        SubQuestion subQuestion = subQuestions.get(j);
                        HomeworkAnswerSheetAnswerPojo detailPojo = new HomeworkAnswerSheetAnswerPojo();
                        detailPojo.setNest(isNest);
                        detailPojo.setLast(isLast);
                        detailPojo.setpId(pId);
                        detailPojo.setpSubOrder(subOreder);
                        detailPojo.setpSubTitle(subTitle);
                        detailPojo.setQuestionType(question.getType_str());
                        detailPojo.setUserId(userId);
                        detailPojo.setHomeworkClassId(homeworkClassId);
                        detailPojo.setHomeworkId(homeworkId);
                        detailPojo.setQuestionId(subQuestion.getId());
                        detailPojo.setOrder(Integer.valueOf(subQuestion.getOrder()));
                        detailPojo.setTitle(question.getTitle());
                        detailPojo.setOptionNum(optionCount);
                        List<HomeworkAnswerSheetAnswerPojo> regions = result.get(i);
                        if (regions != null) {
                            regions.add(detailPojo);
                        }
                    }
                }

            }
        }
        return result;
    }

    /**
     * Groups one Region per location rectangle by page, in an ArrayMap whose keys run from 1 to
     * the sheet's page count. Questions whose type is null or "15" are skipped. Unlike the other
     * region builders, it always uses the sub-question's own id and sets no type, show order,
     * score or answer rectangle.
     */
    public Map<Integer,List<Region>> transformToRegion(AnswerSheet sheet) {
        Map<Integer,List<Region>> pageRegion=new  ArrayMap<Integer,List<Region>>();
        for(int i=1;i<=sheet.getPages();i++) {
            List<Region> regions = new ArrayList<>();
            pageRegion.put(i,regions);
        }
        for(Question question: sheet.getQuestion()) {
            if(question.getType()==null || question.getType().equals("15")){
                continue;
            }
            String questionId = question.getId();
            for(SubQuestion subQuestion:question.getSub_questions()) {
                for(LocationRect rect:subQuestion.getLocation_rect()) {
                    Region region=new Region();
                    // A null or empty question id becomes "", so parentQuestionId is never null.
                    if(TextUtils.isEmpty(questionId)){
                        questionId = "";
                    }
                    region.setParentQuestionId(questionId);
                    region.setQuestionId(subQuestion.getId());
                    region.setPage(Integer.valueOf(rect.getPage()));
                    region.setQuestionType(question.getType_str());
                    region.setLocationRect(rect);
                    region.setOrder(Integer.valueOf(subQuestion.getOrder()));
                    region.setLocationOrder(Integer.valueOf(rect.getOrder()));
                    region.setTitle(question.getTitle());
                    region.setSubTitle(subQuestion.getSub_title());
                    if(!StringUtil.isAllNullOrEmpty(question.getOption_num())) {
                        region.setOptionNum(Integer.valueOf(question.getOption_num()));
                    }
                    // A rectangle whose page is outside 1..pages finds no list and is dropped; a
                    // null or non-numeric page throws NumberFormatException.
                    List<Region> regions = pageRegion.get(Integer.valueOf(rect.getPage()));
                    if(regions!=null) {
                        regions.add(region);
                    }
                }
            }
        }
        return pageRegion;
    }

    /**
     * Pull-parses the file into one pojo per sub_question element. Each pojo carries the id of the
     * most recent question start tag and its own order attribute, and is added to the list at its
     * end tag. It returns null if the file cannot be opened, and a partial list if parsing fails
     * later.
     */
    public List<HomeworkAnswerSheetAnswerPojo> readXml(File file) {
        List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojosList = null;
        HomeworkAnswerSheetAnswerPojo xmlBean = null;
        String questionId = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            parser.setInput(fis, "UTF-8");
            // Right after setInput the event is START_DOCUMENT, so the list is created on the
            // first pass through the loop.
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        homeworkAnswerSheetAnswerPojosList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("question")) {
                            questionId = parser.getAttributeValue(null, "id");
                        }
                        if (name.equals("sub_question")) {
                            xmlBean = new HomeworkAnswerSheetAnswerPojo();
                            xmlBean.setQuestionId(questionId);
                            // The order attribute must be present and numeric; otherwise
                            // NumberFormatException ends the parse and the list gathered so far is
                            // returned.
                            xmlBean.setOrder(Integer.valueOf(parser.getAttributeValue(null, "order")));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        //因为要取属性值是在start标签中 因此在此只需将xmlbean放入list中即可
                        if (parser.getName().equals("sub_question")) {
                            if (xmlBean != null) {
                                homeworkAnswerSheetAnswerPojosList.add(xmlBean);
                            }
                        }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeworkAnswerSheetAnswerPojosList;
    }
    /**
     * Builds a new AnswerSheet from question, sub_question and location_rect tags. Each
     * sub_question is attached to the latest question, and each rectangle to the latest
     * sub-question, so the file's nesting must follow that order. The question list and page count
     * are stored only at the root end tag, so a parse that fails earlier returns a sheet with no
     * questions.
     */
    public AnswerSheet readQuestions(File file) {
        AnswerSheet   answerSheet = new AnswerSheet();;
        Question question = null;
        List<Question> questions=null;
        SubQuestion subQuestion=null;
        LocationRect locationRect=null;
        int pages=0;
        try {
            FileInputStream fis = new FileInputStream(file);
            parser.setInput(fis, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        questions = new ArrayList<>();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        if (name.equals("question")) {
                            // Only id, type, type_str and order are read from a question tag; all
                            // other fields stay at their defaults.
                            question = new Question();
                            String id = parser.getAttributeValue(null, "id");
                            String type = parser.getAttributeValue(null, "type");
                            String type_str = parser.getAttributeValue(null, "type_str");
                            String order = parser.getAttributeValue(null,"order");
                            question.setId(id);
                            question.setType(type);
                            question.setType_str(type_str);
                            question.setOrder(order);
                        }
                        if (name.equals("sub_question")) {
                            subQuestion = new SubQuestion();
                            String order = parser.getAttributeValue(null, "order");
                            // A sub-question without an order is given "1", which
                            // updateAnswersheet2 mirrors when it matches sub-questions.
                            if (!StringUtil.isAllNullOrEmpty(order)) {
                                subQuestion.setOrder(order);
                            } else {
                                subQuestion.setOrder("1");
                            }
                            List<SubQuestion> subQuestions =null;
                            // A sub_question that appears before any question tag throws a
                            // NullPointerException here and ends the parse.
                            subQuestions = question.getSub_questions();
                            if (subQuestions == null) {
                                subQuestions = new ArrayList<>();
                                question.setSub_questions(subQuestions);
                            }
                            subQuestions.add(subQuestion);
                        }
                        if (name.equals("location_rect")) {
                            locationRect = new LocationRect();
                            String x1 = parser.getAttributeValue(null, "x1");
                            String y1 =  parser.getAttributeValue(null, "y1");
                            String x2 =  parser.getAttributeValue(null, "x2");
                            String y2 =parser.getAttributeValue(null, "y2");
                            String page  =parser.getAttributeValue(null, "page");
                            locationRect.setX1(x1);
                            locationRect.setX2(x2);
                            locationRect.setY1(y1);
                            locationRect.setY2(y2);
                            locationRect.setPage(page);
                            // The page count is the highest rectangle page seen. Example:
                            // rectangles on pages 1, 3 and 2 give 3. A missing page attribute
                            // throws and ends the parse.
                            if(Integer.valueOf(page)>pages){
                                pages=Integer.valueOf(page);
                            }
                            List<LocationRect> locationRectList =null;
                            locationRectList = subQuestion.getLocation_rect();
                            if (locationRectList == null) {
                                locationRectList = new ArrayList<>();
                                subQuestion.setLocation_rect(locationRectList);
                            }
                            locationRectList.add(locationRect);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        //因为要取属性值是在start标签中 因此在此只需将xmlbean放入list中即可
                        if (parser.getName().equals("question")) {
                            Log.d("ygriquelme","question end");
                            // Adding the question at its end tag means its sub-questions and
                            // rectangles are already attached when it joins the list.
                            questions.add(question);
                        }
                        // Questions and pages are committed only here; the page count is stored as
                        // a string.
                        if (parser.getName().equals("root")) {
                            answerSheet.setQuestion(questions);
                            answerSheet.setPages(""+pages);
                        }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answerSheet;
    }

    /**
     * Overwrites rectangle coordinates of an existing sheet from a second file. Questions are
     * matched by id and sub-questions by order, and each sub-question's rectangles are matched by
     * position, leaving their pages as they were. At the root end tag the sheet's question list is
     * replaced by the questions in the file's order, and pages is set to "0".
     */
    public AnswerSheet updateAnswersheet(File file, AnswerSheet answerSheet) {
        Question question = null;
        List<Question> questions=null;
        SubQuestion subQuestion=null;
        LocationRect locationRect=null;
        int index = 0;
        try {
            FileInputStream fis = new FileInputStream(file);
            parser.setInput(fis, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        questions = new ArrayList<>();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        if (name.equals("question")) {
                            String id = parser.getAttributeValue(null, "id");
                            // The scan does not stop at the first match, so when ids repeat the
                            // last matching question is the one updated.
                            for(Question question2:answerSheet.getQuestion()){
                                if(question2.getId().equals(id)){
                                    question = question2;
                                }
                            }
                        }
                        if (name.equals("sub_question")) {
                            String order = parser.getAttributeValue(null, "order");
                            for(SubQuestion subQuestion2:question.getSub_questions()){
                                // The order attribute is compared as it is, with no default, so a
                                // sub_question without an order matches only a sub-question whose
                                // order equals null.
                                if(subQuestion2.getOrder().equals(order)){
                                    subQuestion = subQuestion2;
                                }
                            }
                            // The position counter restarts for each sub_question, so the file's
                            // n-th rectangle in a sub-question overwrites that sub-question's n-th
                            // existing rectangle.
                            index =0;
                        }
                        if (name.equals("location_rect")) {
                            String x1 = parser.getAttributeValue(null, "x1");
                            String y1 =  parser.getAttributeValue(null, "y1");
                            String x2 =  parser.getAttributeValue(null, "x2");
                            String y2 =parser.getAttributeValue(null, "y2");
                            // More rectangles in the file than in the sheet make get throw
                            // IndexOutOfBoundsException; the catch swallows it and the partly
                            // updated sheet is returned.
                            locationRect= subQuestion.getLocation_rect().get(index);
                            locationRect.setX1(x1);
                            locationRect.setX2(x2);
                            locationRect.setY1(y1);
                            locationRect.setY2(y2);
                            index++;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        //因为要取属性值是在start标签中 因此在此只需将xmlbean放入list中即可
                        if (parser.getName().equals("question")) {
                            Log.d("ygriquelme","question end");
                            questions.add(question);
                        }
                        if (parser.getName().equals("root")) {
                            answerSheet.setQuestion(questions);
                            // Unlike readQuestions, which stores the highest page found, this
                            // stores "0" as the page count.
                            answerSheet.setPages(0+"");
                        }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answerSheet;
    }
    /**
     * Like updateAnswersheet, with three differences: a sub_question without an order is matched
     * as order "1", extra rectangles in the file are appended instead of throwing, and the sheet's
     * page count is left unchanged.
     */
    public AnswerSheet updateAnswersheet2(File file, AnswerSheet answerSheet) {
        Question question = null;
        List<Question> questions=null;
        SubQuestion subQuestion=null;
        LocationRect locationRect=null;
        int index = 0;
        try {
            FileInputStream fis = new FileInputStream(file);
            parser.setInput(fis, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        questions = new ArrayList<>();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        if (name.equals("question")) {
                            String id = parser.getAttributeValue(null, "id");
                            for(Question question2:answerSheet.getQuestion()){
                                if(question2.getId().equals(id)){
                                    question = question2;
                                }
                            }
                        }
                        if (name.equals("sub_question")) {
                            String order = parser.getAttributeValue(null, "order");
                            if(TextUtils.isEmpty(order)){
                                order = "1";
                            }
                            for(SubQuestion subQuestion2:question.getSub_questions()){
                                if(subQuestion2.getOrder().equals(order)){
                                    subQuestion = subQuestion2;
                                }
                            }
                            index =0;
                        }
                        if (name.equals("location_rect")) {
                            String x1 = parser.getAttributeValue(null, "x1");
                            String y1 =  parser.getAttributeValue(null, "y1");
                            String x2 =  parser.getAttributeValue(null, "x2");
                            String y2 =parser.getAttributeValue(null, "y2");
                            // Existing rectangles are reused by position; past the end of the list
                            // a new one is appended.
                            if(subQuestion.getLocation_rect().size()>index){
                                locationRect= subQuestion.getLocation_rect().get(index);
                            }else{
                                locationRect = new LocationRect();
                                // An appended rectangle gets only the four coordinates below; its
                                // page and order stay unset.
                                subQuestion.getLocation_rect().add(locationRect);
                            }
                            locationRect.setX1(x1);
                            locationRect.setX2(x2);
                            locationRect.setY1(y1);
                            locationRect.setY2(y2);
                            index++;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        //因为要取属性值是在start标签中 因此在此只需将xmlbean放入list中即可
                        if (parser.getName().equals("question")) {
                            Log.d("ygriquelme","question end");
                            questions.add(question);
                        }
                        if (parser.getName().equals("root")) {
                            // Only the question list is replaced; pages keeps the value it had
                            // before.
                            answerSheet.setQuestion(questions);
                        }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answerSheet;
    }
    /**
     * Collects every file whose name contains "json" from each subdirectory of a fixed root and
     * copies them into one output folder. Each copy is named after its immediate parent folder,
     * then "-", the file name and the current time in milliseconds. Example: root/bookA/ch1/q.json
     * becomes "ch1-q.json" followed by the millisecond count.
     */
    public static void main(String[] args) throws  Exception {
        File rootFile = new File("D:/textbook");
        List<File> inputFiles = new ArrayList<>();
        File[] rootFiles = rootFile.listFiles();
        for(File bookFile : rootFiles){
            // Each entry of the root is passed to getFile, which lists its children, so the root
            // is expected to hold folders.
            inputFiles.addAll(getFile(bookFile));
        }
        System.out.println("size:" + inputFiles.size());
        int i = 0;
        File outFile = new File("D:/json/");
        try {
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
            for (File file : inputFiles) {
                File file2 = new File(file.getParent());
                String bookName = file2.getName();
                // The timestamp suffix keeps two files with the same parent-folder and file names
                // from overwriting each other, unless both are copied in the same millisecond.
                copy(file,new File(outFile.getAbsolutePath(),bookName+"-"+file.getName()+System.currentTimeMillis()).getAbsolutePath());
                i++;
            }
            System.out.println("n size:"+i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 复制单个文件
     * @param inputFile File 原文件
     * @param newPath String 复制后路径
     */
    public static void copy(File inputFile,String newPath) {
        // Does nothing when the source file does not exist; any failure while copying is printed,
        // and the method returns normally.
        try {
            if (inputFile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(inputFile); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                int length;
                // read returns -1 only at the end of the stream, and only length bytes are written
                // each time, so the final short chunk is copied without padding.
                while ( (length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
                inStream.close();
            }
        }
        catch (Exception e) {
            System.out.println("error  ");
            e.printStackTrace();

        }

    }

    /**
     * Same pattern as read, but binds the file to DigitalCorrectRoot in non-strict mode; it
     * returns null on any failure and closes the stream on both paths.
     */
    public DigitalCorrectRoot readDigitalRoot(File file) {
        FileInputStream fis = null;
        try{
            fis =   new FileInputStream(file);
            DigitalCorrectRoot answerSheetRoot = serializer.read(DigitalCorrectRoot.class,fis,false);
            Logger.e(TAG,answerSheetRoot.toString());
            fis.close();
            return answerSheetRoot;
        }catch (Exception e){
            if(fis!=null){
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Recursively gathers, depth first, every file whose name contains "json" anywhere, so a name
     * like "jsonNotes.txt" is included too. Folders are descended into but never returned, and the
     * order follows what listFiles returns.
     */
    public static  List<File> getFile(File bookFile){
        List<File> files = new ArrayList<>();
        File[] file2s = bookFile.listFiles();
        for(File temp : file2s){
            if(temp.isDirectory()){
                files.addAll(getFile(temp));
            }else if(temp.getName().contains("json")){
                files.add(temp);
            }
        }
        return files;
    }
}
