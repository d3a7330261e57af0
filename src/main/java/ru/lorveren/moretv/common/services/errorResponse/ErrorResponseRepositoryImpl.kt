/*
 * Turns a complaint into a SendErrorResponseHolder with a fixed subject, the user's email and the
 * rendered complaint text. It then sends that holder in the calling coroutine.
 */
package ru.lorveren.moretv.common.services.errorResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.lorveren.moretv.common.modules.errorResponse.SendErrorResponseHolder
import ru.lorveren.moretv.common.modules.errorResponse.SendErrorResponseRequest
import ru.lorveren.moretv.common.utils.EntityScope

class ErrorResponseRepositoryImpl :
    ErrorResponseRepository,
    CoroutineScope by EntityScope(Dispatchers.IO) {



    override suspend fun sendErrorReport(content: Content) {
        val data = SendErrorResponseHolder(
            SUBJECT,
            content.email?: "",
            content.toString(),
            )
        // getOrThrow makes a failed send reach the caller as an exception.
        SendErrorResponseRequest().process(data).getOrThrow()
    }

    companion object {
        private const val SUBJECT = "[AndroidTV] \"Жалоба на воспроизведение контента в плеере\""
    }
}
