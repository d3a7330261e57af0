/*
 * A single shared function object whose invoke does nothing and returns Unit.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

object SetUpViewNoOp18 : () -> Unit { override fun invoke() {} }
