/*
 * Contract for opening a TvScreen from a host Bone, with optional callbacks.
 */
package ru.lorveren.moretv.router_tv

import pro.horovodovodo4ka.bones.Bone

/**
Роутер навигации
 */
interface BoneTvRouter {

    fun navigateTo(
        hostBone: Bone,
        screen: TvScreen,
        vararg actions: () -> Unit,
    )
}
