/*
 * Wraps one project as a default-type row with sort 0, an empty name and no analytics model.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.ProjectModel;

public class ListItemWidgetContentProject extends ListItemBaseModel<ProjectModel> {
	public ListItemWidgetContentProject(ProjectModel projectModel) {
		super(Type.DEFAULT, 0, "", projectModel, null);
	}
}
