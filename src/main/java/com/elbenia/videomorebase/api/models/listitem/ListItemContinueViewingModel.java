/*
 * Wraps one track as a continue-viewing row with the default type, sort 0 and no analytics model.
 */
package com.elbenia.videomorebase.api.models.listitem;

public class ListItemContinueViewingModel extends ListItemBaseModel<TrackWrapperModel> {
	public ListItemContinueViewingModel(String title, TrackWrapperModel model) {
		super(Type.DEFAULT, 0, title, model, null);
	}
}
