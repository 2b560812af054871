/*
 * Maps four category kinds to an int code and a display string. Both typeFor lookups scan values()
 * in declaration order and return NONE when nothing matches, so neither returns null.
 */
package com.EvroVia.start;

import java.io.Serializable;

public enum CategoryType implements Serializable {

    NONE(0, "None"),
    ENVIRONMENT_TOXICITY(1, "Environmental Toxicity"),
    HUMAN_HEALTH(2, "Human Health"),
    /**
     * BOTH's display text joins the other two texts. typeFor(String) finds it only by that exact
     * joined string.
     */
    BOTH(3, "Environmental Toxicity, Human Health");

    private int mValue;
    private String mDisplay;

    CategoryType(int val, String display) {
        mValue = val;
        mDisplay = display;
    }

    public static CategoryType typeFor(int val) {
        CategoryType retType = NONE;
        // Returns the first constant with a matching code; typeFor(3) gives BOTH, typeFor(-1)
        // gives NONE.
        for(CategoryType type : CategoryType.values()) {
            if(type.mValue == val) {
                retType = type;
                break;
            }
        }

        return retType;
    }

    public static CategoryType typeFor(String displayValue) {
        CategoryType retType = NONE;
        for(CategoryType type : CategoryType.values()) {
            // The comparison is exact and case-sensitive, so "human health" yields NONE.
            if(type.getDisplay().equals(displayValue)) {
                retType = type;
                break;
            }
        }

        return retType;
    }

    public int getValue() { return mValue; }
    public String getDisplay() { return mDisplay; }
}
