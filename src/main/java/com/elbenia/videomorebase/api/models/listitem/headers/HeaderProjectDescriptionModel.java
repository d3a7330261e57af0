/*
 * Header model that pairs a project, fixed at construction, with a flag for whether its
 * description is expanded. The flag starts false and changes only through its setter.
 */
package com.elbenia.videomorebase.api.models.listitem.headers;

import com.elbenia.videomorebase.api.models.ProjectModel;

public class HeaderProjectDescriptionModel extends HeaderBaseModel {

    private ProjectModel project;
    private boolean descriptionExpanded;

    public HeaderProjectDescriptionModel(ProjectModel project) {
        this.project = project;
    }

    public ProjectModel getProject() {
        return project;
    }

    public void setDescriptionExpanded(boolean descriptionExpanded) {
        this.descriptionExpanded = descriptionExpanded;
    }

    public boolean isDescriptionExpanded() {
        return descriptionExpanded;
    }
}
