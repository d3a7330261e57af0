/*
 * List row of tracks that also carries a track item kind and an IabHelper instance. Both values
 * are stored exactly as the caller passes them and are only handed back through getters.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemBaseDataListModel;
import com.elbenia.videomorebase.inapp.IabHelper;

import java.util.List;

public class ListItemTracksModel extends ListItemBaseDataListModel<TrackModel> {
	/**
	 * The kind is stored as given and is never defaulted, so it may be null.
	 */
	public enum TypeItemTrack {
		DEFAULT, SEARCH, POPULAR, SEASON_TRACK
	}

	private TypeItemTrack typeItemTrack;
	private IabHelper iabHelper;

	public ListItemTracksModel(Type type, int sort, String name, List<TrackModel> data, TypeItemTrack typeItemTrack, AnalyticModel analyticModel, IabHelper iabHelper) {
		super(type, sort, name, data, analyticModel);
		this.typeItemTrack = typeItemTrack;
		this.iabHelper = iabHelper;
	}

	public TypeItemTrack getTypeItemTrack() {
		return typeItemTrack;
	}

	public IabHelper getIabHelper() {
		return iabHelper;
	}
}
