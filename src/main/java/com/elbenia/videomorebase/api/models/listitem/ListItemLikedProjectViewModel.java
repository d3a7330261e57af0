/*
 * Project list row for liked projects. It fixes the row type to WITH_ALL and the item type to
 * FAVORITE, leaving only the name, data, sort order and analytics model to the caller.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.listitem.project.BaseItemProjectModel;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemProjectsModel;

import java.util.List;

public class ListItemLikedProjectViewModel extends ListItemProjectsModel {
	public ListItemLikedProjectViewModel(String name, List<ProjectModel> data, int sort, AnalyticModel analyticModel) {
		super(Type.WITH_ALL, sort, name, data, BaseItemProjectModel.TypeItemProject.FAVORITE, analyticModel);
	}
}
