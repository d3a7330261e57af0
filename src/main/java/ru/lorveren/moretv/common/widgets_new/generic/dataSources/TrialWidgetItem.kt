/*
 * Holds no data; an instance only fills the single slot of the trial widget's list.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

class TrialWidgetItem() {

}
