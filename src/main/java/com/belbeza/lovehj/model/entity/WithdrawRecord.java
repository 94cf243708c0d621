/*
 * One withdrawal: time, status code, amount and remarks.
 */
package com.belbeza.lovehj.model.entity;

public class WithdrawRecord {
    public String create_time;
    // 1 已完成，2 已拒绝，其它为处理中
    public int status;
    public double money;
    public String remarks;
}
