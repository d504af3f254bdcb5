// Stand-in for the Umeng SDK class MobclickAgent (analytics): the same static members as com.umeng.a.g, recording nothing.
package com.umeng.analytics;

public class MobclickAgent extends com.umeng.a.g {
}
