/*
 * Holds one playback complaint and renders it as the labelled text that becomes the body of the
 * report.
 */
package ru.lorveren.moretv.common.services.errorResponse

data class Content(
    val responseType: String,
    val responseText: String?,
    val projectId: Int,
    val trackId: Int?,
    val videoSessionId:String,
    val timeCursor:Int,
    val userId: Int?,
    val email: String?,
    val osVersion: Int
) {
    /**
     * Nullable fields go through string templates, so a missing value appears as the word null in
     * the text.
     */
    override fun toString(): String {
        return "Вид жалобы: $responseType, " +
                "Текст жалобы: $responseText," +
                "Идентификатор проекта: $projectId, " +
                "Идентификатор трека: $trackId, " +
                "Идентификатор сессии воспроизведения: $videoSessionId, " +
                "Отметка времени: $timeCursor, "+
                "Идентификатор пользователя: $userId, " +
                "Email: $email, "+
                "AndroidTV, Версия ОС: $osVersion"
    }
}
