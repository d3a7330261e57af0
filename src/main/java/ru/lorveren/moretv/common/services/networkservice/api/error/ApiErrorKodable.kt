package ru.lorveren.moretv.common.services.networkservice.api.error

import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Kodable codec object for ApiError, returned by ApiErrorKodable_kodable.
 */
object ApiErrorKodable: IKodable<ApiError>
