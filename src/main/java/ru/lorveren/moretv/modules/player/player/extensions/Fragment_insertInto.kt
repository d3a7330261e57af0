package ru.lorveren.moretv.modules.player.player.extensions

import androidx.fragment.app.Fragment

// Moves this fragment into the container's child manager,
// but only when both share the same application context
fun Fragment.insertInto(container: Fragment, id: Int): Boolean {
    return if (container.context?.applicationContext != null &&
        container.context?.applicationContext == this.context?.applicationContext
    ) {
        // Detaches from the current manager first, so the add below finds it unattached.
        removeFromSuperFragment()
        container.addFragment(this, id)
        true
    } else {
        false
    }
}
