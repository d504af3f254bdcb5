/*
 * Collects request parameters in the order they are added and renders them either as a query-style
 * string or as a UTF-8 form entity for Apache HttpClient. Each HttpParam holds a name, a separator
 * and either one value or a list of values; a list becomes repeated entries under the same name.
 * toString joins the renderings that are not blank with "&" and percent-encodes values with
 * Uri.encode. toHttpEntity ignores the separator and leaves encoding to UrlEncodedFormEntity.
 * Duplicate names are kept, and indexOfParam finds the first one.
 */
package com.lanvirio.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 实现HttpPost/Get请求的Http参数编码功能
 */

public class HttpParamBuilder {
    /**
     * indexOfParam returns this when no name matches, and hasParam compares against it.
     */
    public static final int INDEX_NOT_FOUND = -1;

    /*用于存放请求的Http参数的列表*/
    private ArrayList<HttpParam> params = new ArrayList<HttpParam>();

    /**
     * 为Http请求增加一个参数  name=value 等
     *
     * @param name      参数名称
     * @param value     值
     * @param separator 分隔符号 若为=则是 name=value
     */
    public void addParam(String name, String value, String separator) {
        // Nothing is checked here; a blank name or separator is only filtered out later, when
        // rendering.
        HttpParam param = new HttpParam(name, value, separator);
        params.add(param);
    }

    /**
     * 为Http请求增加一组参数 name=value 等
     *
     * @param name      参数名称
     * @param values    字符串列表 若包含abc,def,则会组成 name=abc&name=def的形式
     * @param separator 分隔符,格式与addParam()中的separator相同
     */
    public void addParamList(String name, ArrayList<String> values, String separator) {
        HttpParam param = new HttpParam(name, values, separator);
        // The log calls do not change what is stored; the param is added even when it renders
        // blank, for example for an empty list.
        Log.v("TAG", "QQq");
        if (StringUtils.isBlank(param.toString())) {
            Log.v("TAG", "QQQQQ");
        }
        params.add(param);
    }

    /**
     * 清除已经加入的所有参数
     */
    public void clear() {
        params.clear();
    }

    /**
     * 在已经加入的参数列表中查找name的索引
     *
     * @param name 参数名称
     * @return <0 时表示没有找到，否则即表示name参数在列表中的索引位置
     */
    public int indexOfParam(String name) {
        int len = params.size();
        for (int i = 0; i < len; i++) {
            // TextUtils.equals treats two nulls as equal, so a null name matches a param that was
            // added with a null name.
            if (TextUtils.equals(params.get(i).name, name)) {
                return i;
            }
        }
        int i = INDEX_NOT_FOUND;
        return i;
    }

    /**
     * 在已经加入的参数列表中查找是否包含有name参数
     *
     * @param name 参数名称
     * @return true表示有，否则为没有
     */
    public boolean hasParam(String name) {
        int index = indexOfParam(name);
        return index != INDEX_NOT_FOUND;
    }

    /**
     * 生成name1=value1&name2=value2这种的编码字符串
     */
    @Override
    public String toString() {
        // ret starts as null and stays null if no param renders non-blank, so an empty builder
        // returns null, not "". For example, a=1 followed by the list b [x, y] with "=" gives
        // "a=1&b=x&b=y".
        String ret = null;
        int len = params.size();
        for (int i = 0; i < len; i++) {
            HttpParam param = params.get(i);
            String t = param.toString();
            if (StringUtils.isBlank(t)) {
                continue;
            }
            if (ret == null) {
                ret = t;
            } else {
                ret += "&";
                ret += t;
            }
        }
        return ret;
    }

    /**
     * 生成UTF-8编码的表单实体，编码失败时返回null
     */
    public HttpEntity toHttpEntity() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        int len = params.size();
        for (int i = 0; i < len; i++) {
            HttpParam param = params.get(i);
            // Params with a blank name are skipped. A single value wins over a list, and an empty
            // list adds nothing.
            if (StringUtils.isBlank(param.name)) {
                continue;
            }
            if (param.value != null) {
                nameValuePairs.add(new BasicNameValuePair(param.name, param.value));
            } else if (param.values != null) {
                int len2 = param.values.size();
                for (int j = 0; j < len2; j++) {
                    nameValuePairs.add(new BasicNameValuePair(param.name, param.values.get(j)));
                }
            }
        }
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * HttpParam is a non-static inner class, so creating one needs an enclosing HttpParamBuilder
     * instance.
     */
    public class HttpParam {
        public String name;
        public String value = null;
        public ArrayList<String> values = null;
        public String separator;

        public HttpParam(String name, String value, String separator) {
            this.name = name;
            this.value = value;
            this.separator = separator;
        }

        public HttpParam(String name, ArrayList<String> values, String separator) {
            this.name = name;
            this.values = values;
            this.separator = separator;
        }

        @Override
        public String toString() {
            String ret = null;
            // A blank name or separator renders as null. The separator is placed as-is between the
            // name and each value.
            if (!StringUtils.isBlank(name) && !StringUtils.isBlank(separator)) {
                String split = separator;
                if (value != null) {
                    ret = name + split + Uri.encode(value);
                } else if (values != null) {
                    if (values.size() > 0) {
                        ret = name + split + Uri.encode(values.get(0));
                        int len = values.size();
                        for (int i = 1; i < len; i++) {
                            ret += "&";
                            ret += name;
                            ret += split;
                            ret += Uri.encode(values.get(i), "utf-8");
                        }
                    }
                }
            }
            return ret;
        }
    }
}
