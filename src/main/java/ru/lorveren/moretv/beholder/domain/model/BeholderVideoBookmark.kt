/*
 * One cached playback position for the cache upload; Gson maps each field to the snake_case key in
 * its annotation, and createdAt stays a raw string.
 */
package ru.lorveren.moretv.beholder.domain.model

import com.google.gson.annotations.SerializedName

data class BeholderVideoBookmark(
    @SerializedName("track_id")
    val trackId: Int,
    @SerializedName("stop_time")
    val stopTime: Int,
    @SerializedName("total_time")
    val totalTime: Int,
    @SerializedName("project_id")
    val projectId: Int,
    @SerializedName("created_at")
    val createdAt: String
)
