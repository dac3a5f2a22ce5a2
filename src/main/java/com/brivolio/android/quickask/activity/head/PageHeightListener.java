/*
 * Callback interface through which a page receives a pixel height via setPageHeight.
 */
package com.brivolio.android.quickask.activity.head;

/**
 * 游戏页的标签切换时通知当前的标签页: 参数是标签的序号(0 推荐, 1 动态, 2 全部)
 */
public interface PageHeightListener {
    void setPageHeight(int height);
}
