/*
 * Loads the what's-new entry for a version and records it as shown.
 */
package ru.lorveren.moretv.common.services.repos.whatsnewrepository

interface WhatsNewRepository {
    val actualWhatsNew: WhatsNew?
    suspend fun loadWhatsNew(currentAppVersion: String)
    fun markAsShowed()
}
