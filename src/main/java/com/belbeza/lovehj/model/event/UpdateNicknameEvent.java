package com.belbeza.lovehj.model.event;

/**
 * 修改昵称事件
 */

public class UpdateNicknameEvent {
}
