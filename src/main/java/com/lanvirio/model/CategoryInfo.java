/*
 * Models a category page parsed from JSON. parse fills a fresh PageInfo from the same object,
 * builds one NewsItem for each element of the items array in array order, copies pageCount into
 * count, and then calls the parent parse. The remaining descriptive fields form a plain bean that
 * only callers set; parse leaves them untouched.
 */
package com.lanvirio.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * Title: CategoryInfo.java
 * </p>
 * 
 * <p>
 * Description: 栏目详情
 * </p>
 * 
 */
public class CategoryInfo extends JsonModel {
    private static final long serialVersionUID = -4337191008390236581L;

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ITEMS = "items";

    /**
     * Read with getInt, so when pageCount is missing or not a number, count keeps its previous
     * value, while pageInfo.pageCount becomes 0.
     */
    private int count;

    public CategoryInfo() {
    }

    /**
     * The fields from page through allowComment stay null until a caller sets them.
     */
    private Integer page; // 页码
    private String subtitle;// 次标题
    private Integer viewCount;// 浏览数
    private Integer shareCount;// 分享数
    private Integer likeCount; // 喜欢数
    private Integer orderId; // 排序
    private String category; // 栏目
    private String summary; // 简介
    private String keywords; // 关键字
    private String description; // 描述
    private List<String> tags; //标签
    private String url; // 链接
    private String thumbnail; //缩略图
    private String author;  //作者
    private Long timestamp;  // 时间戳
    private String shareUrl;  //分享
    private String coverUrl; // 封面   
    private String webUrl;  // web
    private String mobileUrl;  // mobile
    private Boolean recommended;  // 推荐
    private Boolean featured;   // 特约
    private Boolean pinned;  // 置顶
    private Boolean locked;  // 锁定
    private Boolean allowComment; // 允许评论
    /**
     * Both are null until parse runs. parse always replaces pageInfo, but it replaces items only
     * after the items array has been found.
     */
    private PageInfo pageInfo = null;
    private ArrayList<NewsItem> items = null;

    @Override
    public boolean parse(JSONObject json) {
        // Set outside the try block, so paging info exists even when the items array is missing.
        pageInfo = new PageInfo();
        pageInfo.parse(json);
        try {
            JSONArray jsonArray = json.getJSONArray(KEY_ITEMS);
            // Created only after getJSONArray succeeds. A missing items key therefore leaves items
            // null on a first parse, or keeps the old list on a repeat parse.
            items = new ArrayList<NewsItem>();
            NewsItem item = null;
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // A fresh NewsItem for each element keeps the entries distinct; reusing one would
                // fill the list with a single shared object.
                item = new NewsItem();
                item.parse(jsonArray.getJSONObject(i));
                items.add(item);
            }
            setCount(json.getInt("pageCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a caught failure, so the parent always sees the whole object.
        return super.parse(json);
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Boolean getRecommended() {
        return recommended;
    }

    public void setRecommended(Boolean recommended) {
        this.recommended = recommended;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public Boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(Boolean allowComment) {
        this.allowComment = allowComment;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Returns the live list, not a copy; it is null until a parse finds an items array.
     */
    public ArrayList<NewsItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<NewsItem> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
