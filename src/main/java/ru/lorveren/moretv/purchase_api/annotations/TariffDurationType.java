/*
 * Tariff lengths as ISO 8601 period strings, for example P2W is two weeks. P1Y and P12M are
 * distinct strings and never compare equal.
 */
package ru.lorveren.moretv.purchase_api.annotations;

public @interface TariffDurationType {
    String DAY_3 = "P3D";
    String WEEKLY_1 = "P1W";
    String WEEKLY_2 = "P2W";
    String MONTHLY_1 = "P1M";
    String MONTHLY_2 = "P2M";
    String MONTHLY_3 = "P3M";
    String MONTHLY_6 = "P6M";
    String ANNUAL = "P1Y";
    String MONTHLY_12 = "P12M";
}
