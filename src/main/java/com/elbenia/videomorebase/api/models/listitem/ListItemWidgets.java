/*
 * Turns a widgets response into a default-type list row. The response goes to the base as its
 * data, with sort 0, no name and no analytics model.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.WidgetModel;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemBaseDataListModel;
import com.elbenia.videomorebase.api.responses.WidgetsResponse;

public class ListItemWidgets extends ListItemBaseDataListModel<WidgetModel> {

	public ListItemWidgets(WidgetsResponse widgetsResponse) {
		super(Type.DEFAULT, 0, null, widgetsResponse, null);
	}
}
