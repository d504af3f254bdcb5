/*
 * Handles a finished channel-list request for one content type and rebuilds the main tabs and
 * pages. With no channels yet, the received list is saved as the user's channels and shown as it
 * is. Otherwise the stored user channels are appended. When isChannelListChanged reports false,
 * the list is rebuilt from filteredChannels and split into shown and hidden channels. Both sets
 * are saved before the tabs and pages are rebuilt. A null channel list, failure or cancel leaves
 * everything unchanged.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi;
import com.lanvirio.model.NewsBean;
import com.lanvirio.prefs.ChannelStore;

import java.util.ArrayList;

class MainChannelDataCallback implements BaseApi.ApiCallback {

    final MainActivity activity;

    private final String type;

    MainChannelDataCallback(MainActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        if (activity.channelRequest.getChannelList() != null) {
            String typeId = "";

            // Type 34 saves under typeId news, 19 under pic and 23 under video; any other type
            // leaves typeId empty.
            if ("34".equals(type)) {
                typeId = "news";
            } else  if ("19".equals(type)) {
                typeId = "pic";
            } else  if ("23".equals(type)) {
                typeId = "video";
            }

            ArrayList<NewsBean> receivedChannels = new ArrayList<NewsBean>();
            receivedChannels = activity.channelRequest.getChannelList().getItems();

            if (activity.channels.size() == 0) {
                ChannelStore
                        .saveUserChannels(activity, receivedChannels, typeId);
                activity.channels = receivedChannels;
                activity.buildChannelTabs();
                activity.buildPages(type);
            } else {
                // Here any type other than 34 or 19, including one without a typeId, loads the
                // stored video channels.
                if ( "34".equals(type)  ) {
                    activity.channels.addAll(ChannelStore
                            .loadUserChannels(activity, "news"));
                } else  if ( "19".equals(type) ) {
                    activity.channels.addAll(ChannelStore
                            .loadUserChannels(activity, "pic"));
                } else  {
                    activity.channels.addAll(ChannelStore
                            .loadUserChannels(activity, "video"));
                }

                // Only a false result rebuilds. On true nothing is saved and the tabs stay as they
                // were, while the stored channels remain appended to activity.channels.
                if (!activity.isChannelListChanged(activity.channels, receivedChannels)) {
                    // receivedChannels is cleared and reused as the output list; its received
                    // contents play no further part.
                    receivedChannels.clear();

                    ArrayList<NewsBean> tempItems = new ArrayList<NewsBean>();
                    int i = 0;
                    while (i < activity.filteredChannels.size()) {
                        // 置顶频道放在最前面，隐藏的频道单独保存
                        if (activity.filteredChannels.get(i).getInt("channelTop") == 1) {
                            // Inserting at index 0 reverses the top channels: filteredChannels [A
                            // top, B, C top, D hidden] yields [C, A, B] shown and [D] hidden.
                            receivedChannels.add(0, activity.filteredChannels.get(i));
                        } else {
                            if (activity.filteredChannels.get(i).visible) {
                                receivedChannels.add(activity.filteredChannels.get(i));
                            } else {
                                tempItems.add(activity.filteredChannels.get(i));
                            }
                        }
                        i++;
                    }

                    // The other-channels key is a channel's "type" field, not typeId: the first
                    // hidden one's, as every channel may be hidden.
                    if (tempItems.size() > 0) {
                        ChannelStore
                                .saveOtherChannels(activity,
                                        tempItems,
                                        tempItems.get(0).getString("type"));
                    } else {
                        ChannelStore
                                .saveOtherChannels(
                                        activity, new ArrayList<NewsBean>(),
                                        receivedChannels.get(0).getString("type"));
                    }

                    // An empty shown list is not saved, so the earlier stored user channels stay.
                    if (receivedChannels.size() > 0) {
                        ChannelStore
                                .saveUserChannels(activity,
                                        receivedChannels, typeId);
                    }

                    activity.channels = receivedChannels;
                    activity.buildChannelTabs();
                    activity.buildPages(type);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // ignore
    }

    @Override
    public void onFailure() {
        // ignore
    }

}
