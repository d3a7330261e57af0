/*
 * Bundles five use cases into one constructor-built holder, so a caller takes a single dependency;
 * the class adds no state or logic of its own.
 */
package ru.lorveren.moretv.profile.domain.interactor

import ru.lorveren.moretv.profile.domain.use_case.GetFavoritesGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetFooterInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetHelpGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetLogoutGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSettingsGroupUseCase

/**
 * Each use case is exposed unchanged as a public val and called through it directly; nothing here
 * sets an order among them.
 */
class ProfileGroupsInteractor(
    val getFavoritesGroupUseCase: GetFavoritesGroupUseCase,
    val getHelpGroupUseCase: GetHelpGroupUseCase,
    val getSettingsGroupUseCase: GetSettingsGroupUseCase,
    val getLogoutGroupUseCase: GetLogoutGroupUseCase,
    val getFooterInfoUseCase: GetFooterInfoUseCase
)
