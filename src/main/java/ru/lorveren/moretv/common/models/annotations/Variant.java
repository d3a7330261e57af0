/*
 * Int constants number variants A to D from zero; NONE is -1, outside that range.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface Variant {
    int NONE = -1;
    int A = 0;
    int B = 1;
    int C = 2;
    int D = 3;
}
