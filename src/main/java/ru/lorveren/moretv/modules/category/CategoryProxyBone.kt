/*
 * Groups four CategoryDetailBone children, one each for series, movies, shows and kids, under a
 * Wrist shown by CategoryProxyFragment. scrollToTop is passed on only when the active child is a
 * CategoryDetailBone.
 */
package ru.lorveren.moretv.modules.category

import pro.horovodovodo4ka.bones.Wrist

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.navigation.ScrollableToTop

class CategoryProxyBone : Wrist(
    CategoryDetailBone(Project.ProjectType.SERIES),
    CategoryDetailBone(Project.ProjectType.MOVIE),
    CategoryDetailBone(Project.ProjectType.SHOWS),
    CategoryDetailBone(Project.ProjectType.KIDS),
), ScrollableToTop {
    override val seed = { CategoryProxyFragment() }

    override fun scrollToTop() {
        (activeBone as? CategoryDetailBone)?.scrollToTop()
    }
}
