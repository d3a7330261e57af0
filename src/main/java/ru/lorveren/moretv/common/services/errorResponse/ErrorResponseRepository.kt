/*
 * Contract for sending a single playback complaint report.
 */
package ru.lorveren.moretv.common.services.errorResponse

interface ErrorResponseRepository {
    suspend fun sendErrorReport(content: Content)
}
