/*
 * Finishes ChannelManager.loadChannels by reconciling the downloaded list with the list kept in
 * ChannelStore under a page type chosen from the channel id. The first run stores the server list
 * as is. Later runs rebuild and save the lists only when the stored and downloaded lists differ.
 * Failure and cancel do nothing.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import com.lanvirio.model.NewsBean;
import com.lanvirio.prefs.ChannelStore;

class ChannelSyncCallback implements BaseApi.ApiCallback {
    final ChannelManager owner;
    private final ChannelListApi request;

    ChannelSyncCallback(ChannelManager channelManager, ChannelListApi request) {
        owner = channelManager;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        if (request.getChannelList() != null) {
            String pageType = "";
            // Only the ids "34", "19" and "23" load a stored list. Any other id leaves
            // storedChannels as it was and pageType empty.
            if ("34".equals(owner.channelId)) {
                owner.storedChannels = ChannelStore.loadUserChannels(owner.context, "news");
                pageType = "news";
            } else if ("19".equals(owner.channelId)) {
                owner.storedChannels = ChannelStore.loadUserChannels(owner.context, "pic");
                pageType = "pic";
            } else if ("23".equals(owner.channelId)) {
                pageType = "video";
                owner.storedChannels = ChannelStore.loadUserChannels(owner.context, "video");
            }

            ArrayList<NewsBean> userNewsChannels = new ArrayList<NewsBean>();
            ArrayList<NewsBean> defaultChannels = request.getChannelList().getItems();
            // An empty stored list means nothing was saved yet, so the server list becomes the
            // user's list unchanged.
            if (owner.storedChannels.size() == 0) {
                //保存列表
                ChannelStore.saveUserChannels(owner.context, defaultChannels, pageType);
                owner.storedChannels = defaultChannels;
            } else if (!owner.isChannelListChanged(owner.storedChannels, defaultChannels)) {
                defaultChannels.clear();
                ArrayList<NewsBean> otherChannels = new ArrayList<NewsBean>();
                for (int i = 0; i < owner.mergedChannels.size(); i++) {
                    // Top channels are inserted at index 0, so several of them end in reverse
                    // order: merged [A top, B, C top] gives [C, A, B]. Invisible channels go to
                    // otherChannels.
                    if (owner.mergedChannels.get(i).getInt("channelTop") == 1) {
                        defaultChannels.add(0, owner.mergedChannels.get(i));
                    } else if (owner.mergedChannels.get(i).visible == false) {
                        otherChannels.add(owner.mergedChannels.get(i));
                    } else {
                        defaultChannels.add(owner.mergedChannels.get(i));
                    }
                }
                //保存其它选择内容列表
                if (otherChannels.size() > 0) {
                    ChannelStore.saveOtherChannels(owner.context, otherChannels, pageType);
                } else {
                    ChannelStore.clearChannels(owner.context, pageType);
                }
                //更新用户选择列表, 当前列表中不包括保存到其它选择内容的列表
                if (defaultChannels.size() > 0) {
                    ChannelStore.saveUserChannels(owner.context, defaultChannels, pageType);
                }
                owner.storedChannels = defaultChannels;
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure() {
    }
}
