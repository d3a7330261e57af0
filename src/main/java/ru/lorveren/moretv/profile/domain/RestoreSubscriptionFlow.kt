package ru.lorveren.moretv.profile.domain

import pro.horovodovodo4ka.bones.Bone

/**
 * Marked deprecated, so every use compiles with a warning; runFlow takes the originating Bone.
 */
@Deprecated("Мост для вызова флоу восстановления подписки")
interface RestoreSubscriptionFlow {

    /**
     * Точка входа в логику восстановления подписки
     *
     * @from контекст, из которого выполнен переход
     */
    suspend fun runFlow(from: Bone)
}
