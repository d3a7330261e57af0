/*
 * Titled group of Bundle items; either field may be null.
 */
package ru.lorveren.moretv.common.models

data class PersonFilmographyWidget(
        val title: String?,
        val bundles: List<Bundle>?
)
