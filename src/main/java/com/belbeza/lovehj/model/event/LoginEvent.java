package com.belbeza.lovehj.model.event;

/**
 * 登录
 */

public class LoginEvent {

}
