/*
 * Carries display fields for one project shown in a widget list: title, category title, thumbnail,
 * channel name and minimum age, each mapped from a snake_case JSON key. Its validity check returns
 * false for every instance.
 */
package com.elbenia.videomorebase.api.models;

import com.google.gson.annotations.SerializedName;

public class WidgetSimpleProjectModel extends BaseModel
{
    public enum WidgetContentType
    {
        MAIN,
        MV
    }


    private long id;
    private String title;
    @SerializedName("category_title")
    private String categoryTitle;
    private String thumbnail;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("min_age")
    private String minAge;

    public WidgetSimpleProjectModel()
    {
    }

    public String getCategoryTitle()
    {
        return categoryTitle;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public long getId()
    {
        return id;
    }

    public String getMinAge()
    {
        return minAge;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isValid()
    {
        return false;
    }
}
