/*
 * Holds the emoji projects decoded from the API response body.
 */
package ru.lorveren.moretv.emoji.data.remote.response

import ru.lorveren.moretv.emoji.domain.model.EmojiProject

class EmojiProjectsResponse(
        val items: List<EmojiProject>
)
