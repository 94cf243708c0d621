/*
 * The two upline invite codes, the same pair that User carries.
 */
package com.belbeza.lovehj.model.entity;

public class ParentCode {
    public String parent_code;
    public String grand_parent_code;
}
