/*
 * Removes this fragment from its current manager at once; does nothing when it has no manager.
 */
package ru.lorveren.moretv.modules.player.player.extensions

import androidx.fragment.app.Fragment

fun Fragment.removeFromSuperFragment() {
    val parent = fragmentManager ?: return
    parent.apply {
        beginTransaction().remove(this@removeFromSuperFragment).commit()
        executePendingTransactions()
    }
}
