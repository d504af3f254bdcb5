/*
 * Keeps the user's selected and unselected channels in a ChannelDaoImpl store behind a lazily
 * created single instance. Reads map each row's id, name, orderId and selected strings into
 * NewsBean objects; writes renumber the given list and save each bean. When no selected rows
 * exist, the store is emptied and refilled from the static default lists. The unselected query
 * depends on whether a selected read has already found rows, so the order of the two read calls
 * matters.
 */
package com.lanvirio.model;

import android.database.SQLException;
import android.util.Log;

import com.lanvirio.channel.ChannelDaoImpl;
import com.lanvirio.db.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文本频道数据库类
 */
public class ChannelRepository {
    /**
     * These static lists are shared: the read methods can return them directly, and saving
     * renumbers their beans, so the defaults end with order ids 0, 1 and 2.
     */
    public static List<NewsBean> defaultSelected=new ArrayList<NewsBean>();
    public static List<NewsBean> defaultUnselected=new ArrayList<NewsBean>();

    static{
        defaultSelected.add(new NewsBean(1,"明星",1,1));
        defaultSelected.add(new NewsBean(2,"歌曲",2,1));
        defaultSelected.add(new NewsBean(3,"电影",3,1));
    }


    public static ChannelRepository instance = null;
    private  boolean hasSelected=false;
    private ChannelRepository(AppContextHolder contextHolder)throws SQLException{

         if(database == null){
             database = new ChannelDaoImpl(contextHolder.getContext());
         }

    }

    public static ChannelRepository getInstance(AppContextHolder contextHolder)
            throws SQLException {
        // Created on the first call only; later calls return that instance whatever holder they
        // pass.
        if (instance == null) {
            instance = new ChannelRepository(contextHolder);
        }
        return instance;
    }

    public void close() {
       database.clearAll();
    }
    /**返回用户所选的频道列表**/

    public List<NewsBean> getSelectedChannels(){
        // Each row must hold numeric id, orderId and selected strings, since Integer.valueOf
        // throws NumberFormatException otherwise.
        List<Map<String, String>> maps=database.queryList("selected= ?",new String[]{"1"});
        //如果频道数据库为空则恢复默认数据
        if(maps==null||maps.isEmpty()){
            resetToDefaults();
           return defaultSelected;

        }else{
            // Remembered so that getUnselectedChannels can tell an emptied unselected set from a
            // store that was never filled.
            hasSelected=true;
        }
        //归纳为NewsBean
        int size = maps.size();
        List<NewsBean> list = new ArrayList<NewsBean>();
        for (int i = 0; i < size; i++) {
            NewsBean channel=new NewsBean();
            channel.setId(Integer.valueOf(maps.get(i).get("id")));
            channel.setName(maps.get(i).get("name"));
            channel.setOrderId(Integer.valueOf(maps.get(i).get("orderId")));
            channel.setSelected(Integer.valueOf(maps.get(i).get("selected")));
            list.add(channel);
        }

        return list;
    }

    public List<NewsBean> getUnselectedChannels(){
        List<Map<String, String>> maps=database.queryList("selected= ?",new String[]{"0"});
        List<NewsBean> list = new ArrayList<NewsBean>();
        if(maps==null||maps.isEmpty()){

            // Once selected rows were found, no unselected rows means an empty list; before that,
            // the static default list is returned.
            if(hasSelected==true){
            return list;
            } else
                return defaultUnselected;
        }        //归纳为NewsBean
        int size = maps.size();
        for (int i = 0; i < size; i++) {
            NewsBean channel=new NewsBean();
            channel.setId(Integer.valueOf(maps.get(i).get("id")));
            channel.setName(maps.get(i).get("name"));
            channel.setOrderId(Integer.valueOf(maps.get(i).get("orderId")));
            channel.setSelected(Integer.valueOf(maps.get(i).get("selected")));
            list.add(channel);
        }

        return list;
    }

    public void saveSelected(List<NewsBean> list){

         // Order ids follow list position, so [X, Y] saves X as 0 and Y as 1, and the passed beans
         // are changed in place.
         for(int i=0;i<list.size();i++){
            NewsBean channel =  list.get(i);
             //在已选按照数组顺序重新编排顺序
             channel.setOrderId(i);
             channel.setSelected(Integer.valueOf(1));
             database.saveChannel(channel);
         }
    }

    public void saveUnselected(List<NewsBean> list){


        for(int i=0;i<list.size();i++){
            NewsBean channel =  list.get(i);
            //在未选按照数组顺序重新编排顺序
            channel.setOrderId(i);
            channel.setSelected(Integer.valueOf(0));
            database.saveChannel(channel);
        }
    }
    private ChannelDaoImpl database;
    private  void  resetToDefaults(){
        Log.d("deleteAll","deleteAll");
        //清空数据库
        close();
        //初始化默认数据
        saveSelected(defaultSelected);
        saveUnselected(defaultUnselected);
    }


}
