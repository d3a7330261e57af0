package ru.lorveren.moretv.core_compose.extensions

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls in [scope] so the item at [index] sits in the middle of the viewport. A negative index
 * does nothing.
 */
fun LazyListState.animateScrollAndCentralizeItem(index: Int, scope: CoroutineScope) {
    if (index < 0) return
    scope.launch {
        // An item off screen has no layout info yet, so it is brought in first.
        if (layoutInfo.visibleItemsInfo.none { it.index == index }) {
            animateScrollToItem(index)
        }
        val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return@launch
        val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
        val itemCenter = item.offset + item.size / 2
        animateScrollBy((itemCenter - viewportCenter).toFloat())
    }
}

/**
 * Index of the last item wholly inside the viewport, or -1 when none is.
 */
fun LazyListState.findLastFullyVisibleItemIndex(): Int {
    val info = layoutInfo
    return info.visibleItemsInfo
        .lastOrNull { it.offset >= info.viewportStartOffset && it.offset + it.size <= info.viewportEndOffset }
        ?.index ?: -1
}
