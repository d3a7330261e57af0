/*
 * Class with no properties or methods, so its instances hold no data.
 */
package ru.lorveren.moretv.ui.widgets_new.models

class InFavoritesItem
