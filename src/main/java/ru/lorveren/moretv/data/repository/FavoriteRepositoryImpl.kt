/*
 * Implements FavoriteRepository by passing the favorites request straight to the injected
 * FavoriteDataSource, with no mapping or caching.
 */
package ru.lorveren.moretv.data.repository

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.domain.data_source.FavoriteDataSource
import ru.lorveren.moretv.domain.repository.FavoriteRepository

/**
 * Репозиторий работы с избранными проектами
 */
class FavoriteRepositoryImpl(
    private val dataSource: FavoriteDataSource
) : FavoriteRepository {
    /**
     * Returns the data source's response as it is, errors included.
     */
    override suspend fun getAllFavoritesList(): DataResponse<List<FavoriteProjectCard>> =
        dataSource.getFavoritesList()
}
