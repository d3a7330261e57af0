/*
 * Singleton LogType used to tag error log entries.
 */
package ru.lorveren.moretv.common.extensions

import pro.horovodovodo4ka.astaroth.LogType

object Error : LogType
