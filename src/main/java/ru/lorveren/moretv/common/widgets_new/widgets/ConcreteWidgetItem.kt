/*
 * Joins the typed item contract with the untyped, view-producing item contract, so one object
 * serves both.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

interface ConcreteWidgetItem<ContentType> : WidgetItem<ContentType>, SomeWidgetItem {

}
