/*
 * Converts a query-parameters DTO into the domain QueryParams, filling in absent values so the
 * domain object holds no nulls.
 */
package ru.lorveren.moretv.tracks.data.mappers.tracks

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.tracks.domain.models.tracks.QueryParams
import ru.lorveren.moretv.tracks.models.responses.tracks.QueryParamsDto

internal class QueryParamsMapper : BaseMapper<QueryParamsDto, QueryParams> {

    /**
     * A missing p2p becomes 0, and each missing string becomes empty.
     */
    override fun map(item: QueryParamsDto): QueryParams =
        QueryParams(
            p2p = item.p2p ?: 0,
            previewFrom = item.previewFrom.orEmpty(),
            previewTo = item.previewTo.orEmpty(),
            sign = item.sign.orEmpty()
        )
}
