// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.helpers

import androidx.fragment.app.FragmentActivity

/**
 * For an activity whose bone tree could not be restored: clearFragments drops the fragments the system re-created.
 */
interface ActivityAppRestartCleaner {
    fun clearFragments() {
        val manager = (this as? FragmentActivity)?.supportFragmentManager ?: return
        val fragments = manager.fragments.toList()
        if (fragments.isEmpty()) return
        manager.beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss()
    }
}
