/*
 * Alarm banner content arrives as nullable strings, and the colour strings are turned into Android
 * colour ints, with a fixed default whenever a value cannot be parsed.
 */
package ru.lorveren.moretv.data.models.data

import android.graphics.Color

data class UserAlarm(
    val icon: String?,
    val backgroundColor: String?,
    val subtitle: String?,
    val textColor: String?,
    val title: String?,
    val url: String?,
    val buttonColor: String?,
    val buttonTitle: String?,
    val qrDescription: String?
) {
    fun backgroundColorInt(): Int {
        // Color.parseColor throws on a missing or malformed string such as "#12"; runCatching
        // turns that failure into the default instead of crashing.
        return runCatching {
            Color.parseColor(backgroundColor)
        }
            .getOrDefault(Color.parseColor("#FF1075CC"))
    }

    fun textColorInt(): Int {
        return runCatching {
            Color.parseColor(textColor)
        }
            .getOrDefault(Color.parseColor("#FFFFFFFF"))
    }

    fun buttonColorInt(): Int {
        return runCatching {
            Color.parseColor(buttonColor)
        }
            .getOrDefault(Color.parseColor("#FFFF4F12"))
    }

    /**
     * Only the two colours decide emptiness, so a banner with colours but no title still counts as
     * non-empty, and Empty reports true.
     */
    fun isEmpty(): Boolean {
        return backgroundColor.isNullOrEmpty() || textColor.isNullOrEmpty()
    }

    companion object {
        val Empty = UserAlarm(
            icon = "",
            backgroundColor = "",
            subtitle = "",
            textColor = "",
            title = "",
            url = "",
            buttonColor = "",
            buttonTitle = "",
            qrDescription = ""
        )
    }
}
