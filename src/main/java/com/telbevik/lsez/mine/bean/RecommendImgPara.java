/*
 * Carries one keyword string. The field is package-private, so code in the same package can read
 * it without the getter.
 */
package com.telbevik.lsez.mine.bean;

import java.io.Serializable;

public class RecommendImgPara implements Serializable {
    String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
