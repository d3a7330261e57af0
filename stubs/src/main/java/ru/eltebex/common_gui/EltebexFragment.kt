// Stand-in for the support-chat SDK's screens, written from this project's callers: the base of
// the chat's fragments.
package ru.eltebex.common_gui

import androidx.fragment.app.Fragment

open class EltebexFragment : Fragment() {

    /**
     * True when the screen handled the back press itself.
     */
    open fun onBackPressed(): Boolean = false
}
