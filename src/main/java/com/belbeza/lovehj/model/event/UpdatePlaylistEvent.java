package com.belbeza.lovehj.model.event;

/**
 * 更新播放列表事件
 */

public class UpdatePlaylistEvent {
}
