/*
 * Wraps a widget content model as a default-type row. The caller chooses the sort order and name,
 * and no analytics model is passed.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.WidgetContentModelDeprecated;

public class ListItemWidgetList extends ListItemBaseModel<WidgetContentModelDeprecated> {
	public ListItemWidgetList(WidgetContentModelDeprecated widgetContentModelDeprecated, int sort, String name) {
		super(Type.DEFAULT, sort, name, widgetContentModelDeprecated, null);
	}
}
