package ru.lorveren.moretv.router

import pro.horovodovodo4ka.bones.Bone

/**
 * Интерфейс роутера для навигации между Screen'ами фичей
 */
interface BoneRouter {
    /**
     * Both arguments are non-null, so a screen cannot be opened without a host bone.
     */
    fun navigateTo(hostBone: Bone, screen: Screen)
}
