/*
 * Adapts the remote emoji API to the domain repository by unwrapping the response envelope into a
 * plain list of projects.
 */
package ru.lorveren.moretv.emoji.data

import ru.lorveren.moretv.emoji.data.remote.EmojiApiInterface
import ru.lorveren.moretv.emoji.domain.EmojiRepository
import ru.lorveren.moretv.emoji.domain.model.EmojiProject

class EmojiRepositoryImpl(
    private val api: EmojiApiInterface,
) : EmojiRepository {
    /**
     * A missing data block or items list yields an empty list instead of null.
     */
    override suspend fun getEmojiProjects(digestId: Int): List<EmojiProject> =
        api.getFilteredProjects(digestId).data?.items.orEmpty()
}
