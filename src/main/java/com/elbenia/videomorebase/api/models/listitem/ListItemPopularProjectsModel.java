/*
 * Project list row that tracks one selected project by its index and keeps a track list alongside
 * it. The position starts at UNSELECTED_POSITION and the selected project at null until
 * setSelected runs.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.models.listitem.project.BaseItemProjectModel;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemProjectsModel;

import java.util.ArrayList;
import java.util.List;

public class ListItemPopularProjectsModel extends ListItemProjectsModel {
	public static final int UNSELECTED_POSITION = -1;

	private ProjectModel selectedProjectModel;
	/**
	 * Starts empty and is returned directly, so callers fill and clear it in place.
	 */
	private List<TrackModel> trackModels = new ArrayList<TrackModel>();
	private int selectedPosition = UNSELECTED_POSITION;

	public ListItemPopularProjectsModel(Type type, int sort, String name, List<ProjectModel> data, BaseItemProjectModel.TypeItemProject typeItemProject, AnalyticModel analyticModel) {
		super(type, sort, name, data, typeItemProject, analyticModel);
	}

	public List<TrackModel> getTrackModels() {
		return trackModels;
	}

	/**
	 * The index must be valid for getData(), and passing UNSELECTED_POSITION (-1) does not reset
	 * the selection. The position is stored before the lookup, so if the lookup throws, the new
	 * position stays paired with the previously selected project.
	 */
	public void setSelected(final int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.selectedProjectModel = getData().get(selectedPosition);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public ProjectModel getSelectedProjectModel() {
		return selectedProjectModel;
	}
}
