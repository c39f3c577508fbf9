/*
 * Hands out the fragment for an analysis page id and caches it, so repeated calls with the same id
 * return the same instance.
 */
package com.fenbetia.teamobile.fragment;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 学情分析 知识点与考点fragment 工厂类
 */
public class StudyPointAnalysisFactory {

  private Map<Integer,BaseFragment> fragmentMap;

  public StudyPointAnalysisFactory()
  {
   if(fragmentMap==null)
   {
     fragmentMap=new HashMap<>();
   }
  }
  public BaseFragment create(int id)
  {
    // Id 0 gives a KnowledgePointAnalysisFragment and id 1 an ExamPointAnalysisFragment. Any other
    // id returns null and is not cached.
    BaseFragment fragment=fragmentMap.get(id);
    if(fragment==null)
    {
      if(id==0)
      {
       fragment=new KnowledgePointAnalysisFragment();
      }
      else if(1==id){
       fragment=new ExamPointAnalysisFragment();
      }
      if(fragment!=null)
      {
        fragmentMap.put(id,fragment);
      }
    }

    return fragment;
  }
}
