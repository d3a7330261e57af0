/*
 * One page of projects, with a flag saying whether it is the last page. Validity comes only from
 * the nested project list. The last-page flag is not checked.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.BaseModel;
import com.google.gson.annotations.SerializedName;

public class NewProjectsResponse extends BaseModel {

    @SerializedName("last_page")
    private boolean lastPage;

    @SerializedName("projects")
    private ProjectsResponse projectsResponse;

    public boolean isLastPage() {
        return lastPage;
    }

    public ProjectsResponse getProjectsResponse() {
        return projectsResponse;
    }

    @Override
    public boolean isValid() {
        return projectsResponse.isValid();
    }
}
