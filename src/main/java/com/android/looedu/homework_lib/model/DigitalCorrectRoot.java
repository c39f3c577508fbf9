/*
 * Root of a Simple XML document that lists questions for digital correction. Each question holds
 * sub-questions, and each sub-question holds a list of rectangles. copy builds a fresh tree of new
 * objects that keeps ids, order, types and rectangle corners but resets each rectangle's
 * correction result and path map, giving an unmarked copy of the layout.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="root")
public class DigitalCorrectRoot implements Serializable{

    /**
     * Inline list, so each question element sits directly under root with no wrapping element
     * around the list.
     */
    @ElementList(inline = true, name = "question")
    private List<DigitalCorrectQuestion> question;

    public List<DigitalCorrectQuestion> getQuestion() {
        return question;
    }

    public void setQuestion(List<DigitalCorrectQuestion> question) {
        this.question = question;
    }

    /**
     * Copies three levels deep. A null or empty list at any level leaves the matching list in the
     * copy null rather than empty. Null question entries are dropped, so the copy may hold fewer
     * questions than the source.
     */
    public DigitalCorrectRoot copy(){
        DigitalCorrectRoot mXmlRoot = new DigitalCorrectRoot();
        if(this.question != null && this.question.size() > 0){
            List<DigitalCorrectQuestion> questions = new ArrayList<>();
            mXmlRoot.setQuestion(questions);
            for (int i = 0, size = this.question.size(); i < size; i++) {
                DigitalCorrectQuestion tempquestion = this.question.get(i);
                if(tempquestion != null){
                    DigitalCorrectQuestion temp = new DigitalCorrectQuestion();
                    temp.setId(tempquestion.getId());
                    temp.setOrder(tempquestion.getOrder());
                    temp.setType(tempquestion.getType());
                    temp.setType_str(tempquestion.getType_str());
                    List<DigitalCorrectSubQuestion> tempsubquestions = tempquestion.getQuestion();
                    if(tempsubquestions != null && tempsubquestions.size() > 0){
                        List<DigitalCorrectSubQuestion> subquestions = new ArrayList<>();
                        temp.setQuestion(subquestions);
                        for (int j = 0, subsize = tempsubquestions.size(); j < subsize; j++) {
                            DigitalCorrectSubQuestion tempsubquestion = tempsubquestions.get(j);
                            DigitalCorrectSubQuestion subtemp = new DigitalCorrectSubQuestion();
                            // Only the order and the rectangles are copied from each sub-question.
                            subtemp.setOrder(tempsubquestion.getOrder());
                            List<DigitalCorrectRectLocation> rectLocations = tempsubquestion.getLocation_rect();
                            if(rectLocations != null && rectLocations.size() > 0){
                                List<DigitalCorrectRectLocation> rectLocationList = new ArrayList<>();
                                subtemp.setLocation_rect(rectLocationList);
                                for (int k = 0, rectsize = rectLocations.size(); k < rectsize; k++) {
                                    DigitalCorrectRectLocation rectLocation = rectLocations.get(k);
                                    DigitalCorrectRectLocation rectLocationtemp = new DigitalCorrectRectLocation();
                                    rectLocationtemp.setX1(rectLocation.getX1());
                                    rectLocationtemp.setY1(rectLocation.getY1());
                                    rectLocationtemp.setX2(rectLocation.getX2());
                                    rectLocationtemp.setY2(rectLocation.getY2());
                                    // Each copied rectangle starts with an empty correction result
                                    // and a new empty HashMap as its path map, so editing the
                                    // copy's marks does not touch the source's.
                                    rectLocationtemp.setCorrectResult("");
                                    rectLocationtemp.setPathMap(new HashMap<>());
                                    rectLocationList.add(rectLocationtemp);
                                }
                            }
                            subquestions.add(subtemp);
                        }
                    }
                    questions.add(temp);
                }
            }
        }
        return mXmlRoot;
    }

}
