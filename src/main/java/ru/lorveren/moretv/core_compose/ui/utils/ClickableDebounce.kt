package ru.lorveren.moretv.core_compose.ui.utils

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Настраиваемый Modifier.clickable с защитой от быстрых холостых кликов.
 *
 * [debounceInterval] - время в мс, в течение которого мы не обрабатываем последующие клики.
 * [interactionSource], [indication], [enabled] - аналоги из [androidx.compose.foundation.clickable].
 * [onClick] - callback, который будет вызван в случае корректного вызова клика.
 * **/
fun Modifier.clickableDebounce(
    debounceInterval: Long = 400,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Starts at 0, so the first click always passes. remember inside composed keeps a separate
    // timer for each modified element.
    val lastClickTime = remember { mutableStateOf(0L) }

    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = {
            val clickTime = System.currentTimeMillis()
            val time = clickTime - lastClickTime.value

            if (time < debounceInterval) {
                return@clickable
            } else {
                // Only accepted clicks reset the timer. With 400 ms, a click at 1000 is accepted,
                // a tap at 1300 is dropped, and a tap at 1450 is accepted.
                lastClickTime.value = clickTime
            }
            onClick()
        }
    )
}
