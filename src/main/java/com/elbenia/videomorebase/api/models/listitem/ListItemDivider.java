/*
 * List row holding a divider model, and it passes no analytics model to the base.
 */
package com.elbenia.videomorebase.api.models.listitem;

public class ListItemDivider extends ListItemBaseModel<DividerModel> {
	public ListItemDivider(Type type, int sort, String name, DividerModel data) {
		super(type, sort, name, data, null);
	}
}
