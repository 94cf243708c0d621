/*
 * Carries changeNum, the count passed to its only constructor.
 */
package com.belbeza.lovehj.model.event;

/**
 * 修改红包个数事件
 */

public class UpdateRedbagNumEvent {
    public int changeNum = 0;

    public UpdateRedbagNumEvent(int num) {
        this.changeNum = num;
    }
}
