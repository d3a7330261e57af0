/*
 * Callback that receives the chosen position; ErrorResponseMenu forwards each button click here.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

interface ChangeErrorResponseListener {
    fun activeBone(position: Int)
}
