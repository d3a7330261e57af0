package ru.lorveren.moretv.modules.project.cast

import ru.lorveren.moretv.common.models.ShortCast

/**
 * Класс-обертка одного действующего лица
 */
data class ItemCast(val title: String?, val cast: ShortCast?)
