/*
 * Pools detached views in sets keyed by an integer so later code can reuse them. The shared
 * instance gives callers one common pool, and every map access is synchronized.
 */
package ru.lorveren.moretv.common.widgets_new.utils

import android.view.View
import ru.lorveren.moretv.common.extensions.removeFromSuperView

class ViewsRecycler {

    companion object {

        val shared = ViewsRecycler()

    }

    private val viewsCache: MutableMap<Int, MutableSet<View>> = mutableMapOf()

    fun push(key: Int, view: View?) {
        view ?: return
        view.removeFromSuperView()
        // Key 0 only detaches the view and never caches it.
        if (key == 0) return
        synchronized(viewsCache) {
            viewsCache.getOrPut(key, { mutableSetOf() }).add(view)
        }
    }

    fun pop(key: Int): View? {
        synchronized(viewsCache) {
            viewsCache[key]?.apply {
                // An empty set returns null, the same as a key that was never pushed.
                val view = firstOrNull() ?: return null
                remove(view)
                view.isEnabled = true
                return view
            }
        }
        return null
    }

}
