/*
 * ORMLite access for genres keyed by Integer. It can delete and query by the category_id column
 * and save genres while ignoring nulls.
 */
package com.elbenia.videomorebase.database;

import com.elbenia.videomorebase.api.models.Genre;
import com.elbenia.videomorebase.api.requests.CategoryId;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class GenreDao extends BaseDaoImpl<Genre, Integer> {

    protected GenreDao(ConnectionSource connectionSource, Class<Genre> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Deletes every genre whose category_id equals the given category. Genres in other categories
     * stay.
     */
    public void clearGenresByCategoryId(CategoryId categoryId) throws SQLException {
        DeleteBuilder<Genre, Integer> deleteTracks = deleteBuilder();
        deleteTracks.where().eq("category_id", categoryId);
        deleteTracks.delete();
    }

    public List<Genre> getGenresByCategoryId(CategoryId categoryId) throws SQLException {
        return queryBuilder().where().eq("category_id", categoryId).query();
    }

    /**
     * A null genre is skipped instead of being passed to createOrUpdate.
     */
    public void createOrUpdateGenre(Genre genre) throws SQLException {
        if (genre != null) {
            this.createOrUpdate(genre);
        }
    }
}
