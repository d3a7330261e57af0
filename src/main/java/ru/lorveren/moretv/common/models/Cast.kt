/*
 * A cast with an id, an optional URL and project, and ShortCast lists keyed by string.
 */
package ru.lorveren.moretv.common.models

data class Cast(
        val id: Int,
        val canonicalUrl: String?,
        val project: ShortProject?,
        val items: Map<String, List<ShortCast>>?
)
