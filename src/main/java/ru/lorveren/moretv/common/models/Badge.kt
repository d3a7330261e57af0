package ru.lorveren.moretv.common.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Объект-значок на обложке видео
 */
@Parcelize
data class Badge(
    /**
     * Текст внутри значка
     */
    val text: String?,
    /**
     * Цвет значка в виде String
     */
    val badgeColor: String?,
    /**
     * Цвет текста значка
     */
    val textColor: String?
) : Parcelable {
    /**
     * Null or empty text makes the badge invalid. Null colors are allowed, because defaults cover
     * them.
     */
    fun isValid(): Boolean {
        return  text != null && text.isNotEmpty()
    }

    /**
     * Only null falls back to the default. A malformed string is returned as it is.
     */
    fun badgeColorOrDefault(): String {
        return badgeColor ?: "#ce2226"
    }

    fun textColorOrDefault(): String {
        return textColor ?: "#FFFFFF"
    }
}
