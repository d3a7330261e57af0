/*
 * Wraps a fragment as a no-argument function that always returns that same fragment.
 */
package ru.lorveren.moretv.modules.main

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
