/*
 * Defines an exception that carries only a message string, passed to Exception.
 */
package ru.lorveren.moretv.common.models

class DrmTypeException(error: String) : Exception(error)
