/*
 * Request body pairing an overwrite setting string with bookmarks to post.
 */
package ru.lorveren.moretv.beholder.data.remote.request

import ru.lorveren.moretv.beholder.domain.model.BeholderVideoBookmark

data class ScrobblingRequest(
    val overwrite: String,
    val items: List<BeholderVideoBookmark>
)
