/*
 * Loading statuses, each pairing a bundled animation asset path with a Russian caption.
 */
package ru.lorveren.moretv.onboardning.domain.models

enum class StatusLoading(
    val animationFile: String,
    val statusName: String,
) {
    /**
     * Declaration order sets ordinal values and the order of entries, so reordering changes any
     * code that picks a status by index.
     */
    Charge(
        animationFile = "animation/charge.json",
        statusName = "заряжаем на успех",
    ),
    Effects(
        animationFile = "animation/effects.json",
        statusName = "рисуем спецэффекты",
    ),
    Grimm(
        animationFile = "animation/grimm.json",
        statusName = "гримируем актеров",
    ),
    Light(
        animationFile = "animation/light.json",
        statusName = "настраиваем свет",
    ),
    Popcorn(
        animationFile = "animation/popcorn.json",
        statusName = "жарим попкорн",
    ),
}
