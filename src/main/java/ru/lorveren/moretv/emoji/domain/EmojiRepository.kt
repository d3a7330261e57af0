/*
 * Declares a suspending lookup that returns a digest's emoji projects by digest id.
 */
package ru.lorveren.moretv.emoji.domain

import ru.lorveren.moretv.emoji.domain.model.EmojiProject

/**
 * Эмодзи-проекты дайджеста
 */
interface EmojiRepository {

    suspend fun getEmojiProjects(digestId: Int): List<EmojiProject>
}
