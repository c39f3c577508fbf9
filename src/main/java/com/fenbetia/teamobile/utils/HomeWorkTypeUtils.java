/*
 * Maps a homework's kind string, and for two kinds also its comment type, to one of the four
 * integer constants, returning -1 when nothing matches. A single eagerly created instance serves
 * every caller.
 */
package com.fenbetia.teamobile.utils;

import com.fenbetia.teamobile.model.HomeworkModel;

/***
 *
 * 作业类型判断
 */
public class HomeWorkTypeUtils {
    public static final int NORMAL =0;
    public static final int E_PAPER =1;
    public static final int SPOKEN =2;
    public static final int SMART_PEN=3;
    private static final String TAG = "HomeWorkTypeUtils";
    private HomeWorkTypeUtils(){}
    private static HomeWorkTypeUtils instance=new HomeWorkTypeUtils();
    public static HomeWorkTypeUtils getInstance(){
        return instance;
    }

    public  int getHomeworkKind(HomeworkModel homeworkModel){
        // The result stays -1 for a null model or for any kind outside "1" to "4", for example "5"
        // or null.
        int homeworkType=-1;
        if(homeworkModel!=null){
            String homeworkKind = homeworkModel.getHomeworkKind();
            if("1".equals(homeworkKind)){
                homeworkType=E_PAPER;
            }else if("3".equals(homeworkKind)){
                homeworkType=SPOKEN;
            }else if("2".equals(homeworkKind)||"4".equals(homeworkKind)){
                String commentType = homeworkModel.getCommentType();
                // Kinds "2" and "4" split on comment type: "2" or "3" gives SMART_PEN, and any
                // other value, null included, gives NORMAL.
                if("2".equals(commentType)||"3".equals(commentType)){
                    homeworkType=SMART_PEN;
                }else{
                    homeworkType=NORMAL;
                }
            }
        }
        return homeworkType;
    }
}
