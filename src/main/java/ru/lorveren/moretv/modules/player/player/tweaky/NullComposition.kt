package ru.lorveren.moretv.modules.player.player.tweaky

/**
 * Empty marker object.
 **/
class NullComposition
