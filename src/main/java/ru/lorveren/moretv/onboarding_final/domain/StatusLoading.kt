/*
 * Loading stages, each pairing an animation JSON asset path with a Russian status caption.
 */
package ru.lorveren.moretv.onboarding_final.domain

enum class StatusLoading(
    val animationFile: String,
    val statusName: String
) {
    /**
     * Declaration order sets each stage's ordinal and its position in values().
     */
    Charge("animation/charge.json","заряжаем на успех"),
    Effects("animation/effects.json","рисуем спецэффекты"),
    Grimm("animation/grimm.json", "гримируем актеров"),
    Light("animation/light.json", "настраиваем свет"),
    Popcorn("animation/popcorn.json", "жарим попкорн")
}
