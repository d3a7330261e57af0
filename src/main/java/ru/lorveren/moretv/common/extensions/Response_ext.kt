/*
 * Flattens Fuel response headers into a single-value map, dropping null names and joining repeated
 * values with semicolons.
 */
package ru.lorveren.moretv.common.extensions

import com.github.kittinunf.fuel.core.Response

@Suppress("UNCHECKED_CAST")
val Response.headersMap: Map<String, String>
    get() = (headers as Map<String?, List<String>>)
        .filterKeys { it != null }
        .mapKeys { it.key!! }
        .mapValues { it.value.joinToString(";") }
