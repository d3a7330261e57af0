/*
 * A favourites playlist row that links to one project through a required foreign key. The id and
 * date stamp come from the parent.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = FavoriteProjectsPlaylistModel.TABLE_NAME)
public class FavoriteProjectsPlaylistModel extends PlaylistModel {

    public static final String TABLE_NAME = "favoriteProjects";
    public static final String FIELD_PROJECT_MODEL = "project_model";

    /**
     * foreignAutoCreate inserts the project if it is not yet saved, and foreignAutoRefresh loads
     * the project's fields whenever this row is read.
     */
    @DatabaseField(columnName = FIELD_PROJECT_MODEL, canBeNull = false, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private ProjectModel projectModel;

    /**
     * Used by ORMLite when reading rows.
     */
    public FavoriteProjectsPlaylistModel() {
    }

    public FavoriteProjectsPlaylistModel(long id, ProjectModel projectModel) {
        super(id);
        this.projectModel = projectModel;
    }

    public ProjectModel getProjectModel() {
        return this.projectModel;
    }

}
