/*
 * Maps an ApiVersion to the lowercased version segment, with a trailing slash, that the search
 * base paths use.
 */
@file:JvmName("SearchRequestKt")

package ru.lorveren.moretv.common.modules.search

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import java.util.Locale

fun ApiVersion.toPathForUpuaut(): String =
    when (this) {
        // V1 yields no segment at all.
        ApiVersion.V1 -> ""
        else -> "$this/"
    }.toLowerCase(Locale.ROOT)

fun ApiVersion.toPathForSuchus(): String =
    when (this) {
        // Unlike the function above, this one writes V1 out.
        ApiVersion.V1 -> "v1/"
        else -> "$this/"
    }.toLowerCase(Locale.ROOT)
