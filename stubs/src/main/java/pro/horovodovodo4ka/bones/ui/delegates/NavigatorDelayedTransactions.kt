// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.delegates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A navigator whose fragment transactions can wait (the manager's state is saved) until
 * executePendingTransactions runs; the navigators here also run it when their host resumes.
 */
interface NavigatorDelayedTransactions {
    companion object {
        private val pending = LinkedHashMap<NavigatorDelayedTransactions, () -> Unit>()

        fun executePendingTransactions() {
            val blocks = pending.values.toList()
            pending.clear()
            blocks.forEach { it() }
        }

        internal fun add(owner: NavigatorDelayedTransactions, block: () -> Unit) {
            pending[owner] = block
        }

        internal fun executeOnResume(owner: LifecycleOwner) {
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        if (event == Lifecycle.Event.ON_RESUME) executePendingTransactions()
                    }
                }
            })
        }
    }
}

/** Keeps the owner's latest block until the pending transactions run. */
fun post(owner: NavigatorDelayedTransactions, block: () -> Unit) {
    NavigatorDelayedTransactions.add(owner, block)
}
