/*
 * Implements OrderedWidget with an empty body, adding no members or state.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class OfferGamificationWidget : OrderedWidget
