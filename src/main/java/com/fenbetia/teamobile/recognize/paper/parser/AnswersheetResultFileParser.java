/*
 * Reads a recognition result file line by line in UTF-8 and builds an AnswersheetPaper from it.
 * Lines starting with left_qr or right_qr set the QR code rectangles. Other five-field lines
 * become questions, three-field lines become answers, and every other line is skipped. I/O
 * failures are printed, and the paper is returned with whatever was added before the failure.
 */
package com.fenbetia.teamobile.recognize.paper.parser;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.fenbetia.teamobile.recognize.paper.AnswersheetAnswer;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.recognize.paper.AnswersheetQuestion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AnswersheetResultFileParser extends AnswersheetPapreParse {
    private File parseFile;
    /**
     * Charset passed to the InputStreamReader in parse.
     */
    private String encoding = "UTF-8";

    private final static String TAG = AnswersheetResultFileParser.class.getName();
    public AnswersheetResultFileParser(File parseFile) {
        this.parseFile = parseFile;
    }

    @Override
    public AnswersheetPaper parse() {
        AnswersheetPaper paper = new AnswersheetPaper();
        try {
            String line;
            InputStreamReader read = new InputStreamReader(new FileInputStream(this.parseFile), this.encoding);
            BufferedReader bufferedReader = new BufferedReader(read);
            while ((line = bufferedReader.readLine()) != null) {
                // The QR prefixes are tested before isQuestionLine because "left_qr,x,y,w,h" also
                // has five fields and would otherwise reach parseQuestion, where
                // Integer.valueOf("left_qr") throws.
                if (line.startsWith("left_qr")) {
                    paper.setLeftQRCode(parseQrcode(line));
                } else if (line.startsWith("right_qr")) {
                    paper.setRightQRCode(parseQrcode(line));
                } else if (isQuestionLine(line)) {
                    paper.addQuestion(parseQuestion(line));
                } else if (isAnswerLine(line)) {
                    paper.addAnswer(parseAnswer(line));
                } else if (isGray(line)) {
                    //TODO 暂不处理
                } else if (isBlur(line)) {
                    //TODO 暂不处理
                }
            }
            read.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file cannot be opened, this is a new paper with no questions, answers or QR codes
        // set.
        return paper;
    }

    @Override
    public RectF parseQrcode(String line) {
        //格式：
        //left_qr,x,y,width,height
        String[] arr = line.split(",");
        if (arr.length < 5) {
            // Only logs; execution continues to the index reads below.
            Log.d(TAG, "malformed qrcode line");
        }
        float left = Float.valueOf(arr[1]);
        float top = Float.valueOf(arr[2]);
        float width = Float.valueOf(arr[3]);
        float height = Float.valueOf(arr[4]);
        // Width and height are converted to right and bottom edges, e.g. "left_qr,10,20,100,50"
        // gives RectF(10, 20, 110, 70).
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    public AnswersheetQuestion parseQuestion(String line) {
        //格式：
        //order,x,y,width,height
        String[] arr = line.split(",");
        if (arr.length < 5) {
            Log.d(TAG, "malformed qrcode line");
        }
        AnswersheetQuestion que = new AnswersheetQuestion();
        // The first field is the question order; Integer.valueOf rejects decimals such as "3.0".
        que.setOrder(Integer.valueOf(arr[0]));
        int left = Integer.valueOf(arr[1]);
        int top = Integer.valueOf(arr[2]);
        int width = Integer.valueOf(arr[3]);
        int height = Integer.valueOf(arr[4]);
        // e.g. "3,5,40,200,30" gives order 3 and Rect(5, 40, 205, 70).
        que.setRectPosition(new Rect(left, top, left + width, top + height));
        return que;
    }

    @Override
    public AnswersheetAnswer parseAnswer(String line) {
        //格式：
        //questionOrder,order,content
        String[] arr = line.split(",");
        if (arr.length < 3) {
            Log.d(TAG, "malformed qrcode line");
        }
        AnswersheetAnswer answer = new AnswersheetAnswer();
        answer.setQuestionOrder(Integer.valueOf(arr[0]));
        answer.setOrder(Integer.valueOf(arr[1]));
        // The content is stored as the raw third field, untrimmed, e.g. "a" in "1,1,a".
        answer.setContent(arr[2]);
        return answer;
    }
}
