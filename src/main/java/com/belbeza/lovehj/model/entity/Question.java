/*
 * A title and content pair with no behaviour.
 */
package com.belbeza.lovehj.model.entity;

public class Question {
    public String title;
    public String content;
}
