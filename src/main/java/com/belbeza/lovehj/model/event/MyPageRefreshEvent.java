package com.belbeza.lovehj.model.event;

/**
 * 刷新我的页面
 */

public class MyPageRefreshEvent {
}
