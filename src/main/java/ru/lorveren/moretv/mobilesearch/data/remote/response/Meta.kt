package ru.lorveren.moretv.mobilesearch.data.remote.response

/**
 * Count returned in meta; the count request reads only this field.
 */
data class Meta(
    val total: Int
)
