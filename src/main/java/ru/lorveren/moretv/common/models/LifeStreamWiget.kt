package ru.lorveren.moretv.common.models

/**
 * A live-stream widget: its title and the cards it shows.
 */
data class LifeStreamWiget(
    val title: String,
    val items: List<LifeStreamCard>
)
