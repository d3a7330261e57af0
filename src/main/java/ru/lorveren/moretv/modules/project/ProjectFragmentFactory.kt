/*
 * Singleton function object that returns a new ProjectFragment on every call.
 */
package ru.lorveren.moretv.modules.project

internal object ProjectFragmentFactory : () -> ProjectFragment {
    override fun invoke() = ProjectFragment()
}
