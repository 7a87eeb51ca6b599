package com.melranor.base.emptypages

/**
 * 空页面的状态
 * **/
enum class Pages {
    EMPTY,//空白页面
    ERROR,//错误页面
    NET_ERROR,//没有网络
    LOADING,//正在加载
    /**
     * CONTENT and SUCCESS both show the target view; other states show the state's view.
     */
    SUCCESS,//成功
    CONTENT,//空成功
}
