/*
 * Callbacks a notification view fires when its stay button or close control is tapped.
 */
package ru.lorveren.moretv.modules.main

interface NotificationViewClickListener {
    fun onClickSave()
    fun onClickClose()
}
