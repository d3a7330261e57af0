/*
 * Carries no fields; an instance only marks that one entry exists.
 */
package ru.lorveren.moretv.im_lucky

class LuckyWidgetItem
