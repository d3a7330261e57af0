/*
 * Holds the ids sent with each report and the total duration that the marks use.
 */
package ru.lorveren.moretv.common.modules.player.argus

class RecommenderProgressControllerModel(
    val trackId: Int,
    val projectId: Int,
    val totalDuration: Double
)
