/*
 * Widget whose payload is a list of content items. It adds the list to the base widget and
 * tightens validity, so a missing or empty list makes the widget invalid.
 */
package com.elbenia.videomorebase.api.models;

import java.util.Iterator;
import java.util.List;

public class WidgetContentModel extends WidgetModel
{

    private List<WidgetContentItemModel> items;

    public WidgetContentModel()
    {
    }

    public List<WidgetContentItemModel> getItems()
    {
        return items;
    }

    public boolean isValid()
    {
        boolean valid;
        // For example, a titled widget with a valid type but zero items fails here. The items
        // themselves are not checked.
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
        // The separator is appended in the loop's update clause, so every item, the last one
        // included, is followed by ", ".
        for (Iterator iterator = items.iterator(); iterator.hasNext(); builder.append(", "))
        {
            WidgetContentItemModel itemModel = (WidgetContentItemModel)iterator.next();
            builder.append(itemModel.toString());
        }

        builder.append("}}");
        return builder.toString();
    }
}
