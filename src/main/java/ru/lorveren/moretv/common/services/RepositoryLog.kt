/*
 * Log type that tags repository log output with "Repository".
 */
package ru.lorveren.moretv.common.services

import pro.horovodovodo4ka.astaroth.LogType

object RepositoryLog : LogType { override val logTag: String = "Repository" }
