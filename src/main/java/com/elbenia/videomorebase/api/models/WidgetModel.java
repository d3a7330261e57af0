/*
 * Base widget read from JSON with an id, a title and a widget_type value. Subclasses call
 * super.isValid() and add their own checks on top of it. The setters let code build a widget by
 * hand as well as through Gson.
 */
package com.elbenia.videomorebase.api.models;

import android.text.TextUtils;

import com.elbenia.videomorebase.api.requests.WidgetType;
import com.google.gson.annotations.SerializedName;

public class WidgetModel extends BaseModel
{

    private long id;
    private String title;
    @SerializedName("widget_type")
    private WidgetType widgetType;

    public WidgetModel()
    {
    }

    public long getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public WidgetType getWidgetType()
    {
        return widgetType;
    }

    public boolean isValid()
    {
        boolean valid;
        // TextUtils.isEmpty treats both null and "" as empty. The type must also be non-null and
        // must report itself valid.
        if (!TextUtils.isEmpty(title) && widgetType != null && widgetType.isValid())
            valid = true;
        else
            valid = false;
        return valid;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setWidgetType(WidgetType widgetType)
    {
        this.widgetType = widgetType;
    }

    public String toString()
    {
        // Subclasses start their own toString from this text and append their item lists after it.
        return (new StringBuilder()).append("WidgetContentModel{id=").append(id).append(", widgetType=").append(widgetType).append(", title='").append(title).toString();
    }
}
