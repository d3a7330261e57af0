/*
 * Adds and shows a fragment in a child container, flushing the commit so it is attached when the
 * call returns.
 */
package ru.lorveren.moretv.modules.player.player.extensions

import androidx.fragment.app.Fragment

fun Fragment.addFragment(fragment: Fragment, id: Int) {
    childFragmentManager.apply {
        beginTransaction()
            .add(id, fragment)
            .show(fragment)
            .commit()
        executePendingTransactions()
    }
}
