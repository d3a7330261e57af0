/*
 * Gives a new MainFragment instance each time the factory is invoked.
 */
package ru.lorveren.moretv.modules.main

internal object MainFragmentFactory : () -> MainFragment {
    override fun invoke() = MainFragment()
}
