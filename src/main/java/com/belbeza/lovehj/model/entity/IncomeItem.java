/*
 * One income-history row with name, time, description, kind and amount.
 */
package com.belbeza.lovehj.model.entity;

public class IncomeItem {
    public String name;
    public String create_time;
    public String desc;
    // 0 金币，1 现金，其它为提现扣除
    public int type;
    // 金币数或金额
    public String bountys;
}
