/*
 * Declares persistence operations for channel records: saving one NewsBean, deleting or updating
 * by a where clause with arguments, reading rows back as string maps, and clearing everything.
 */
package com.lanvirio.channel;

import android.content.ContentValues;

import com.lanvirio.model.NewsBean;

import java.util.List;
import java.util.Map;

public interface ChannelDao {

    public boolean saveChannel(NewsBean newsBean);

    public boolean deleteChannels(String where, String[] args);

    public boolean updateChannels(ContentValues values, String where, String[] args);

    public Map<String, String> queryMap(String where, String[] orderby);

    public List<Map<String, String>> queryList(String where, String[] orderby);

    public void clearAll();
}
