/*
 * Row for one project that tracks a selected position and a list of wrapped tracks for that
 * selection. Each call to setSelected empties the track list, so tracks must be loaded again after
 * every selection change.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemProjectModel;

import java.util.ArrayList;
import java.util.List;

public class ListItemProjectSeasonsTracksModel extends ListItemProjectModel {
	public static final int UNSELECTED_POSITION = -1;

	private int selectedPosition = UNSELECTED_POSITION;
	private List<TrackWrapperModel> trackModels = new ArrayList<TrackWrapperModel>();

	public ListItemProjectSeasonsTracksModel(Type type, ProjectModel data) {
		// The row is built with sort 0, no name and no analytics model.
		super(type, 0, null, data, null);
	}

	public List<TrackWrapperModel> getTrackModels() {
		return trackModels;
	}

	public void setSelected(final int selectedPosition) {
		trackModels.clear();

		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
