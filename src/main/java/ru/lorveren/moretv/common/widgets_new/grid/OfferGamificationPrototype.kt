/*
 * Implements LayoutWidgetPrototype for offer gamification, adding no members of its own.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

class OfferGamificationPrototype : LayoutWidgetPrototype
