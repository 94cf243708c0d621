/*
 * Numbers and texts the server supplies for the invitation description.
 */
package com.belbeza.lovehj.model.entity;

public class InviteDesc {
    public int invite_desc_base_bounty;
    public int contrib_rate;
    public String invite_desc_most_text;
    public String invite_code_prefix;
    public String invite_desc;
}
