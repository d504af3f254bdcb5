/*
 * Fetches the channel list for one channel id and reconciles it with the user's stored list.
 * loadChannels sends the request with ChannelSyncCallback, which fills storedChannels and calls
 * isChannelListChanged. That method fills mergedChannels as a side effect, and the callback then
 * rebuilds the user's lists from mergedChannels, so the comparison must run before those fields
 * are read.
 */
package com.lanvirio.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.lanvirio.model.NewsBean;
import com.lanvirio.util.HttpParamBuilder;

public class ChannelManager {
    public ArrayList<NewsBean> mergedChannels = new ArrayList<NewsBean>();
    public ArrayList<NewsBean> storedChannels = new ArrayList<NewsBean>();
    Context context;
    String channelId;

    public ChannelManager(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * The request runs without a progress dialog, and its boolean result is not checked.
     */
    public void loadChannels() {
        ChannelListApi http = new ChannelListApi(context);
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("mobileChannelId", channelId, "=");
        http.loadChannels(params, new ChannelSyncCallback(this, http)
              , false);
    }

    /**
     * Returns true when the lists match: the first entries' string forms are equal, and
     * mergedChannels has as many entries as storedChannels, each id found there. Both lists must
     * be non-empty because index 0 is read.
     */
    public boolean isChannelListChanged(List<NewsBean> oldList, List<NewsBean> newList) {
        boolean bTitleEqual = true;
        boolean bSizeEqual = false;
        boolean bChannelIdEqual = false;

        mergedChannels.clear();
        for (int i = 0; i < newList.size(); i++) {
            bChannelIdEqual = false;
            for (int j = 0; j < oldList.size(); j++) {
                if (newList.get(i).getString("id").equals((oldList.get(j).getString("id")))) {
                    mergedChannels.add(newList.get(i));
                    bChannelIdEqual = true;
                    break;
                }
            }
            // Server channels whose id is not in oldList are kept but marked invisible. For
            // example, old ids {1,2} and new ids {1,3} give merged {1, 3 invisible}.
            if (bChannelIdEqual == false) {
                NewsBean channel = newList.get(i);
                channel.visible = false;
                mergedChannels.add(channel);
            }
        }

        // 与已保存的频道列表比较
        if (mergedChannels.size() == storedChannels.size()) {
            bSizeEqual = true;
            for (int i = 0; i < mergedChannels.size(); i++) {
                bChannelIdEqual = false;
                for (int j = 0; j < storedChannels.size(); j++) {
                    if (mergedChannels.get(i).getString("id").equals((storedChannels.get(j).getString("id")))) {
                        bChannelIdEqual = true;
                        break;
                    }
                }
                if (bChannelIdEqual == false) {
                    bSizeEqual = false;
                    break;
                }
            }
        }
        if (newList.get(0).toString().equals(oldList.get(0).toString())) {
            bTitleEqual = true;
        } else {
            bTitleEqual = false;
        }
        return (bTitleEqual && bSizeEqual);
    }
  }
