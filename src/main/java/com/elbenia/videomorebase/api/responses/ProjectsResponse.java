/*
 * A list of project models, valid when every project is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.ProjectModel;

public class ProjectsResponse extends BaseListDataResponse<ProjectModel> {

}
