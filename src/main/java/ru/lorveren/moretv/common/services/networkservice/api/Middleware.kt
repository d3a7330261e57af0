/*
 * Registers per-request callbacks for headers, recovery, a pre-request barrier, success and
 * response validation.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import com.github.kittinunf.fuel.core.Response

interface Middleware {
    fun headers(block: (Decoder<*>) -> Map<String, String>?)
    fun recover(block: suspend (Decoder<*>, Throwable) -> Unit?)
    fun requestBarrier(block: suspend (Decoder<*>) -> Unit?)
    fun success(block: (Pair<*, Map<String, String>>) -> Unit)
    fun validateResponse(block: (response: Response) -> Unit)
}
