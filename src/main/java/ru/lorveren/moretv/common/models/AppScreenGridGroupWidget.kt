/*
 * Copies title, type and items from an AppScreenWidget, throwing NullPointerException when items
 * is null.
 */
package ru.lorveren.moretv.common.models

class AppScreenGridGroupWidget(appScreenWidget: AppScreenWidget) {
    val title = appScreenWidget.title
    val type = appScreenWidget.type
    val items = appScreenWidget.items!!

}
