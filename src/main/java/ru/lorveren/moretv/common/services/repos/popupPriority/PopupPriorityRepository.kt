package ru.lorveren.moretv.common.services.repos.popupPriority

import ru.lorveren.moretv.core_base.MulticastDelegate

interface PopupPriorityRepository {

    val listeners: MulticastDelegate<PopupPriorityListener>

    fun loadPriority()

    /** Когда пользователь совершил действие в текущем попапе, надо запросить следующее */
    fun nextPopupPriority()

    fun isPopupShowing(popupPriority: PopupPriority) : Boolean

    /**
     * True once the list ran out or none was stored, and it stays true.
     */
    fun isAllPopupsShowed() : Boolean
}
