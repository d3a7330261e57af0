/*
 * Creates a one-off GenericRequest as an anonymous subclass, letting the caller choose jsonPath
 * and applicationType per call.
 */
@file:JvmName("GenericRequestKt")

package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * jsonPath defaults to moreDataPath and applicationType to "app". Headers and apiClient keep
 * GenericRequest's defaults.
 */
inline fun <reified T: Any> genericRequest(
    url: String,
    mapper: IKodable<T>,
    jsonPath: KodablePath = moreDataPath,
    version: ApiVersion,
    applicationType: String = "app"
) = object :
    GenericRequest<T>(url, mapper, version = version, applicationType = applicationType) {
    // Captures the function argument, so every object returned keeps its own decoding path.
    override val jsonPath: KodablePath = jsonPath
}
