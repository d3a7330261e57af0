/*
 * A server-backed collection source configured either by a prepared request or by a URL, mapper
 * and JSON path; fetching asks the request for a list.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import org.kodein.di.TT
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

@Suppress("RedundantSamConstructor")
open class GenericServerCollectionDataSource<T: Any> : GenericServerDataSource<T> {
    /**
     * Both constructors default the initial data to a single null entry.
     */
    constructor(
        request: GenericRequest<T>,
        initialData: List<T?> = listOf(null)

    ) : super(request, initialData)

    /**
     * Without a path, items are parsed from moreDataPath.
     */
    constructor(
        url: String,
        mapper: IKodable<T>,
        jsonPath: KodablePath = moreDataPath,
        initialData: List<T?> = listOf(null)

    ) : super(url, mapper, jsonPath, initialData)

    /**
     * A failed list request propagates its error to the caller.
     */
    override suspend fun getObjects(request: GenericRequest<T>): List<T?> {
        return request.list().getOrThrow()
    }
}

/**
 * A Kodein type token made from the receiver's runtime class, so generic arguments are not
 * included.
 */
internal val Any.genericTypeString get() = TT(this::class)
