/*
 * ORMLite access for project rows. It can delete one project or all of them, read a page or the
 * whole table, and find one project by the id column.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ProjectDao extends BaseDaoImpl<ProjectModel, Integer> {

    protected ProjectDao(ConnectionSource connectionSource, Class<ProjectModel> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void clearProjectById(Long id) throws SQLException {
        DeleteBuilder<ProjectModel, Integer> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq("id", id);
        deleteBuilder.delete();
    }

    /**
     * A delete builder with no where clause removes every row in the table.
     */
    public void clearAllProject() throws SQLException {
        DeleteBuilder<ProjectModel, Integer> deleteBuilder = this.deleteBuilder();
        deleteBuilder.delete();
    }

    /**
     * No orderBy is set, so offset and limit apply to the database's default row order. For
     * example, start 0 and limit 20 give the first 20 rows in that order.
     */
    public List<ProjectModel> getProjectLimit(Long start, Long limit) throws SQLException {
        return queryBuilder().offset(start).limit(limit).query();
    }

    public List<ProjectModel> getAllProject() throws SQLException {
        return queryBuilder().query();
    }

    /**
     * Returns null when no project has this id.
     */
    public ProjectModel queryById(long id) throws SQLException {
        QueryBuilder<ProjectModel, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq("id", id);
        return queryBuilder.queryForFirst();
    }

}
