/*
 * List item that carries a list of projects, a TypeItemProject kind and analytics data. The kind
 * is fixed at construction, while the list can still grow through the inherited add methods.
 */
package com.elbenia.videomorebase.api.models.listitem.project;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.listitem.AnalyticModel;
import com.elbenia.videomorebase.api.models.listitem.ListItemBaseModel;

import java.util.List;

public class ListItemProjectsModel extends ListItemBaseDataListModel<ProjectModel> implements BaseItemProjectModel {

    private TypeItemProject typeItemProject;

    public ListItemProjectsModel(Type type, int id,
            String title, List<ProjectModel> elements, TypeItemProject typeItemProject, AnalyticModel analyticModel) {
        super(type, id, title, elements, analyticModel);
        this.typeItemProject = typeItemProject;
    }

    @Override
    public TypeItemProject getTypeItemProject() {
        return typeItemProject;
    }
}
