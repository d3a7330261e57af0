/*
 * Click callback that receives a button's responseId; ErrorResponseMenu implements it.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import androidx.annotation.IdRes

interface ErrorResponseClickListener {
    fun select(@IdRes position: Int)
}
