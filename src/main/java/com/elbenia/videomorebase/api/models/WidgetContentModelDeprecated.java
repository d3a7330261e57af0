/*
 * Widget whose payload is a list of simple project entries. Validity adds a non-empty list check
 * on top of the base widget check, and toString lists each entry after the base text.
 */
package com.elbenia.videomorebase.api.models;

import java.util.Iterator;
import java.util.List;

public class WidgetContentModelDeprecated extends WidgetModel
{

    private List<WidgetSimpleProjectModel> items;

    public WidgetContentModelDeprecated()
    {
    }

    public List<WidgetSimpleProjectModel> getItems()
    {
        return items;
    }

    public boolean isValid()
    {
        boolean valid;
        // Only the list's size matters here. Each entry's own isValid is never called, so the
        // entries' false result does not affect the widget.
        if (super.isValid() && items != null && items.size() > 0)
            valid = true;
        else
            valid = false;
        return valid;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append("items {");
        String s;
        // After the body assigns s, the update clause appends s followed by a comma with no space,
        // so the last entry also ends with a comma.
        for (Iterator iterator = items.iterator(); iterator.hasNext(); builder.append((new StringBuilder()).append(s).append(",").toString()))
            s = ((WidgetSimpleProjectModel)iterator.next()).toString();

        builder.append("}}");
        return builder.toString();
    }
}
