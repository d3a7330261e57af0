/*
 * Maps content categories to numeric ids and to display labels read from string-array resources,
 * where each label lookup indexes its array by the category id.
 */
package com.elbenia.videomorebase.api.requests;

import com.elbenia.videomorebase.ResourceIds;
import com.elbenia.videomorebase.App2;
import com.google.gson.annotations.SerializedName;

public enum CategoryId {
    @SerializedName(a = "0")
    POPULAR(0),

    @SerializedName(a = "1")
    SHOWS(1),

    @SerializedName(a = "2")
    SERIALS(2),

    @SerializedName(a = "3")
    PROGRAMS(3),

    @SerializedName(a = "4")
    FILMS(4),

    @SerializedName(a = "5")
    CARTOONS(5);

    /**
     * Numeric category id that also serves as the index into each label array, so POPULAR (0)
     * through CARTOONS (5) need arrays of at least six entries or the lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    private final int id;

    CategoryId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        // Fetches the array through the App2 singleton's context on every call; for example, FILMS
        // reads element 4 of project_categories.
        return App2.getInstance().getContext().getResources().getStringArray(ResourceIds.ArrayIds.project_categories)[id];
    }

    public String getSingularValue() {
        return App2.getInstance().getContext().getResources().getStringArray(ResourceIds.ArrayIds.project_category)[id];
    }

    public String getGenitiveValue() {
        return App2.getInstance().getContext().getResources().getStringArray(ResourceIds.ArrayIds.project_category)[id];
    }

    public String getSingularGenitiveValue() {
        return App2.getInstance().getContext().getResources().getStringArray(ResourceIds.ArrayIds.project_category_genitive)[id];
    }

    public boolean isValid() {
        // Scans all constants for one whose id equals this one's and stops at the first match.
        boolean exists = false;
        CategoryId[] items = CategoryId.values();
        for (CategoryId item : items) {
            if (item.getId() == getId()) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    @Override
    public String toString() {
        // Yields the bare id, so SERIALS prints as "2".
        return Integer.toString(id);
    }
}
