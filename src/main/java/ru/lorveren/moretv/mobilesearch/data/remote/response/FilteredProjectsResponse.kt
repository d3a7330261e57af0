/*
 * Payload of one filtered page: the project cards it holds.
 */
package ru.lorveren.moretv.mobilesearch.data.remote.response

data class FilteredProjectsResponse(
    val projects: List<ProjectCardResponse>
)
