/*
 * Supplies a SystemUiController to callers that need one.
 */
package ru.lorveren.moretv.core_ui_mobile.utils

interface SystemUiControllerProvider {
    fun provideSystemUiController(): SystemUiController
}
