package com.belbeza.lovehj.model.event;

/**
 * 退出登录
 */

public class LogoutEvent {

}
