/*
 * Four parcelable singleton states, each tied to a drawable icon; isActive is true only for Like
 * and Dislike.
 */
package ru.lorveren.moretv.project.domain.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import ru.lorveren.moretv.project.R

sealed class Impression(@DrawableRes val icon: Int) : Parcelable {

    /**
     * Default reuses the like icon, yet isActive is false for it.
     */
    @Parcelize
    object Default : Impression(R.drawable.ic_p_like)

    @Parcelize
    object Like : Impression(R.drawable.ic_p_like)

    @Parcelize
    object Dislike : Impression(R.drawable.ic_p_dislike)

    @Parcelize
    object Cross : Impression(R.drawable.ic_p_cross)

    val isActive get() = this is Like || this is Dislike
}
