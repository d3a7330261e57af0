package ru.lorveren.moretv.common.services.networkservice.api

import pro.horovodovodo4ka.kodable.core.types.KodablePath

/**
 * Paths into the server's envelope: {"data": ...}, {"data": {"items": [...]}}, {"errors": [...]}.
 */
val moreDataPath = KodablePath(".data")
val moreDataItemsPath = KodablePath(".data.items")
val moreErrorPath = KodablePath(".errors")
