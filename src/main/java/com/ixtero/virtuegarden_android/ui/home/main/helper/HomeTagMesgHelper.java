/*
 * Builds the list of home-page message tag entries from a fixed array of three titles. One
 * overload sets only the titles; the other also attaches a count to each title. Both return a new
 * list each call.
 */
package com.ixtero.virtuegarden_android.ui.home.main.helper;

import android.util.Log;

import com.ixtero.virtuegarden_android.control.model.home.main.HomeTagEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTagMesgHelper {
    /**
     * Titles in display order. The counted overload pairs index 0 with the notice count, 1 with
     * the to-do count and 2 with the schedule count, so reordering this array changes which count
     * each title gets.
     */
    private static String[] mTags={"通知公告","代办事项","日程安排"};
    /**
     * Makes one entity per title, in array order, and leaves the count at the entity's default. It
     * then logs the list size.
     */
    public static List<HomeTagEntity> getHomeTagEntityList(){
        List<HomeTagEntity> mLists=new ArrayList<>();
        for (String title:
                mTags) {
            HomeTagEntity homeTagEntity=new HomeTagEntity();
            homeTagEntity.setTitle(title);
            mLists.add(homeTagEntity);
        }
        Log.d("getHomeTagEntityList","getHomeTagEntityList===="+mLists.size());
        return mLists;
    }

    /**
     * 获取首页消息模块的数据
     */
    public static  List<HomeTagEntity> getHomeTagEntityList(int noticeNum, int todoNum, int scheduleNum){
        // Builds the three entries by hand, one per fixed index, so the array must keep at least
        // three titles or this throws.
        List<HomeTagEntity> mLists=new ArrayList<>();
        HomeTagEntity homeTagEntity0=new HomeTagEntity();
        homeTagEntity0.setTitle(mTags[0]);
        homeTagEntity0.setNumMesg(noticeNum);

        HomeTagEntity homeTagEntity1=new HomeTagEntity();
        homeTagEntity1.setTitle(mTags[1]);
        homeTagEntity1.setNumMesg(todoNum);

        HomeTagEntity homeTagEntity2=new HomeTagEntity();
        homeTagEntity2.setTitle(mTags[2]);
        homeTagEntity2.setNumMesg(scheduleNum);

        mLists.add(homeTagEntity0);
        mLists.add(homeTagEntity1);
        mLists.add(homeTagEntity2);
        return mLists;
    }
}
