/*
 * List item that carries a single project plus its TypeItemProject kind.
 */
package com.elbenia.videomorebase.api.models.listitem.project;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.listitem.ListItemBaseModel;

public class ListItemProjectModel extends ListItemBaseModel<ProjectModel> implements BaseItemProjectModel {

    private TypeItemProject typeItemProject;

    public ListItemProjectModel(Type type, int id,
            String title, ProjectModel trackModel, TypeItemProject typeItemProject) {
        // Passes null as the analytics argument of the base constructor.
        super(type, id, title, trackModel, null);
        this.typeItemProject = typeItemProject;
    }

    @Override
    public TypeItemProject getTypeItemProject() {
        return typeItemProject;
    }
}
