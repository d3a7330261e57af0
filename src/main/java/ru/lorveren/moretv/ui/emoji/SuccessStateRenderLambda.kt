/*
 * A function object taking no arguments, whose invoke runs no statements.
 */
package ru.lorveren.moretv.ui.emoji

object SuccessStateRenderLambda: (() -> Unit) {
    override fun invoke() {

    }

}
