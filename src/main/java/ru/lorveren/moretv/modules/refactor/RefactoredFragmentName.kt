/*
 * Each constant needs a matching branch in ContainerFragment.createFragment.
 */
package ru.lorveren.moretv.modules.refactor

enum class RefactoredFragmentName {
    ProjectPageFragment
}
