/*
 * Default helpers that wrap raw values in DataResponse or convert a DataResponse's payload through
 * a BaseMapper, so implementers inherit them without overriding.
 */
package ru.lorveren.moretv.data.repository

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.data.model.remote.DataResponse

interface MapperRepository {

    fun <Type> mapResponse(data: Type): DataResponse<Type> = DataResponse(data)

    fun <T, R> mapResponse(response: T, mapper: BaseMapper<T, R>): R =
        mapper.map(response)

    /**
     * A null data yields DataResponse(null), and the mapper is not called.
     */
    fun <T, R> mapResponse(response: DataResponse<T>, mapper: BaseMapper<T, R>): DataResponse<R> =
        DataResponse(response.data?.let { mapper.map(it) })

    fun <T, R> mapResponseNullable(response: DataResponse<T?>, mapper: BaseMapper<T?, R>): DataResponse<R?> =
        DataResponse(response.data?.let { mapper.map(it) })

    /**
     * Maps each element in order: a null list stays null, and an empty list gives an empty list.
     */
    fun <T, R> mapResponseList(response: DataResponse<List<T>>, mapper: BaseMapper<T, R>): DataResponse<List<R>> =
        DataResponse(response.data?.map { mapper.map(it) })

    fun <T, R> mapResponseListNullable(response: DataResponse<List<T>?>, mapper: BaseMapper<T, R>): DataResponse<List<R>?> =
        DataResponse(response.data?.map { mapper.map(it) })

}
