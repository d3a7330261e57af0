// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.extensions

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/** A list's scroll offset (px from the top/start), kept by a bone while its view comes and goes. */
class ScrollState {
    var x: Int = 0
    var y: Int = 0
    internal var managerState: Parcelable? = null
}

/**
 * Sets the layout manager made by factory, restores the position kept in state and keeps state up to date.
 */
fun <T : RecyclerView.LayoutManager> RecyclerView.syncManager(state: ScrollState, factory: () -> T): T {
    val manager = factory()
    layoutManager = manager
    state.managerState?.let { manager.onRestoreInstanceState(it) }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            state.x = (state.x + dx).coerceAtLeast(0)
            state.y = (state.y + dy).coerceAtLeast(0)
            state.managerState = manager.onSaveInstanceState()
        }
    })
    return manager
}
