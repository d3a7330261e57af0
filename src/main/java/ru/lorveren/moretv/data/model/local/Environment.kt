/*
 * Names three environments as enum constants: production, test and debug.
 */
package ru.lorveren.moretv.data.model.local

enum class Environment { production, test, debug }
