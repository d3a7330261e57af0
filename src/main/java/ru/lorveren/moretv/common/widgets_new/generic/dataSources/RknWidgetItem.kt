/*
 * Stateless item type; RknWidgetDataSource fills its one-entry list with an instance.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

class RknWidgetItem
