/*
 * Holds a category's name, URL and CategoryType. The type can be set directly, from an int code
 * through CategoryType.typeFor, or from a string through setType. getType returns the type's
 * display text, so it needs a type set first: the no-argument constructor leaves mType null.
 */
package com.EvroVia.start;

public class Category {

    private String mName;
    private CategoryType mType;
    private String mUrl;

    public Category() {}

    public Category(String name, CategoryType type) {
        mName = name;
        mType = type;
    }
    public Category(String name, int type) {
        mName = name;
        // Unknown codes fall back to NONE rather than failing; for example, code 7 gives NONE and
        // code 2 gives HUMAN_HEALTH.
        mType = CategoryType.typeFor(type);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public CategoryType getCategoryType() { return mType; }
    public void setCategoryType(CategoryType type) { mType = type; }

    public String getType() { return mType.getDisplay(); }

    public void setType(String type) {
        // Accepts the display text getType returns, or a constant name such as HUMAN_HEALTH;
        // an unknown name throws IllegalArgumentException.
        for (CategoryType t : CategoryType.values()) {
            // Display text is tried first because valueOf("Human Health") would throw. A null
            // argument matches nothing here and reaches valueOf, which throws
            // NullPointerException.
            if (t.getDisplay().equals(type)) {
                mType = t;
                return;
            }
        }
        mType = CategoryType.valueOf(type);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
