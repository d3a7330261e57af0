package ru.lorveren.moretv.common.analytics.appmetrica.annotations;

/*
    Аннотации для определения значений событий
 */
public @interface PIPEventValue {
    /**
     * Values are lowercase literals; editing one changes every value sent under it.
     */
    String OPEN = "open";
    String CLOSE = "close";
    String EXIT = "exit";
}
