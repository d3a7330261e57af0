/*
 * Holds only the id of one widget content entry, and its validity check reports true for every
 * instance.
 */
package com.elbenia.videomorebase.api.models;

public class WidgetContentItemModel extends BaseModel
{

    private long id;

    public WidgetContentItemModel()
    {
    }

    public long getId()
    {
        return id;
    }

    public boolean isValid()
    {
        return true;
    }

    public String toString()
    {
        return (new StringBuilder()).append("WidgetSimpleProjectModel{id=").append(id).append('}').toString();
    }
}
