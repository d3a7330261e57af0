/*
 * Logs a shelf-setting load failure at debug level with its stack trace, emitting nothing to the
 * collector.
 */
package ru.lorveren.moretv.modules.main

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.models.WinkShelfSetting

internal suspend fun FlowCollector<WinkShelfSetting>.logWinkShelfError(e: Throwable) {
    Log.d("main", "error get wink shelf", e)
}
