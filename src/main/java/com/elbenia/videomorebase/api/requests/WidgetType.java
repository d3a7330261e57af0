/*
 * Enumerates the kinds of content widgets, each paired with the string name that identifies it.
 */
package com.elbenia.videomorebase.api.requests;

import com.google.gson.annotations.SerializedName;

public enum WidgetType {
    @SerializedName(a = "video_list")
    VIDEO_LIST("video_list"),

    @SerializedName(a = "simple_project_list")
    SIMPLE_PROJECT_LIST("simple_project_list"),

    @SerializedName(a = "extended_project_list")
    EXTENDED_PROJECT_LIST("extended_project_list"),

    @SerializedName(a = "quote_list")
    QUOTE_LIST("quote_list"),

    @SerializedName(a = "playlist_list")
    PLAYLIST_LIST("playlist_list"),

    @SerializedName(a = "projects_calendar")
    PROJECTS_CALENDAR("projects_calendar"),

    @SerializedName(a = "days_calendar")
    DAYS_CALENDAR("days_calendar"),

    @SerializedName(a = "channels_list")
    CHANNELS_LIST("channels_list");

    /**
     * String name of the widget kind; isValid compares constants by this value rather than by
     * identity.
     */
    private final String type;

    WidgetType(String type) {
        this.type = type;
    }

    public String getValue() {
        return type;
    }

    public boolean isValid() {
        // Scans every constant for one whose name string equals this one's under String.equals,
        // stopping at the first match.
        boolean exists = false;
        WidgetType[] items = WidgetType.values();
        for (WidgetType item : items) {
            if (item.getValue().equals(getValue())) {
                exists = true;
                break;
            }
        }
        return exists;
    }
}
