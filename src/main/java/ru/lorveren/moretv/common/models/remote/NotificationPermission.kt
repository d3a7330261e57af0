/*
 * Turns a remote task's variant string into a design index through designVariant, giving -1 for a
 * null, empty or unrecognised variant.
 */
package ru.lorveren.moretv.common.models.remote

import ru.lorveren.moretv.common.models.annotations.Variant

data class NotificationPermission(
    // название задачи
    val task: String?,
    // тип варианта
    val variant: String?,
) {
    // 0 - test1, 1 - test2, -1 - control или неизвестный вариант
    @Variant
    val designVariant: Int
        get() =
            variant?.takeIf { it.isNotEmpty() }?.split("::")?.let {
                when {
                    // Only the text after the last "::" is checked, ignoring case, so
                    // "task::Test2" gives 1.
                    it.last().contains(TEST_1, ignoreCase = true) -> 0
                    it.last().contains(TEST_2, ignoreCase = true) -> 1
                    it.last().contains(CONTROL, ignoreCase = true) -> -1
                    else -> -1
                }
            } ?: -1
}
