/*
 * Holds a trial period whose duration is kept as a string.
 */
package ru.lorveren.moretv.common.models

class AospTrial(val duration: String)
