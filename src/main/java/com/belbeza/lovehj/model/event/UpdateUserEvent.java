package com.belbeza.lovehj.model.event;

/**
 * 更新用户信息事件
 */

public class UpdateUserEvent {
}
