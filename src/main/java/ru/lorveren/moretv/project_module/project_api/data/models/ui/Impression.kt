/*
 * Models a reaction state as parcelable singleton objects, each carrying the drawable resource
 * used as its icon.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.lorveren.moretv.project_module.project_api.R

sealed class Impression(val icon: Int) : Parcelable {

    /**
     * Only Like and Dislike count as active; Default shares Like's icon, so this check is what
     * tells them apart.
     */
    fun isActive() = this is Like || this is Dislike

    @Parcelize
    object Default : Impression(R.drawable.ic_p_like)

    @Parcelize
    object Like : Impression(R.drawable.ic_p_like)

    @Parcelize
    object Dislike : Impression(R.drawable.ic_p_dislike)

    @Parcelize
    object Cross : Impression(R.drawable.ic_p_cross)
}
