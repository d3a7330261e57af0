package ru.lorveren.moretv.common.services.networkservice.api

import pro.horovodovodo4ka.astaroth.LogType

/**
 * Singleton LogType that declares no members of its own.
 */
object Network : LogType
