package ru.lorveren.moretv.common.services.networkservice.api

/**
 * Turns a kotlin.Result into this package's Result, keeping the value or the exception.
 */
fun <T> kotlin.Result<T>.asApiResult(): Result<T> = fold({ Result(it) }, { Result(it) })

@JvmName("toApiResult")
fun <T> asApiResult(result: kotlin.Result<T>): Result<T> = result.asApiResult()
