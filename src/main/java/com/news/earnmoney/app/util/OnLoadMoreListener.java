/*
 * One-method callback interface: onLoad takes no arguments and returns nothing.
 */
package com.news.earnmoney.app.util;

public interface OnLoadMoreListener {
    void onLoad();
}
