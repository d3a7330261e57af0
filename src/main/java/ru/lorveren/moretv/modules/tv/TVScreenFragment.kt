package ru.lorveren.moretv.modules.tv

/**
 * Russian label text, private to this file.
 */
private const val TV_PROGRAM = "Телепрограмма"
private const val NOW_LIVE = "Сейчас в эфире"
