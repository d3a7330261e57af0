/*
 * An empty marker type; the widget's data list holds one instance.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation.widget

class LuckyWidgetItem
