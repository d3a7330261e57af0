/*
 * Exposes ApiErrorKodable as the parser returned for the ApiError class.
 */
@file:JvmName("ApiErrorKodableKt")

package ru.lorveren.moretv.common.services.networkservice.api.error

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<ApiError>.ApiErrorKodable_kodable(): IKodable<ApiError> = ApiErrorKodable
