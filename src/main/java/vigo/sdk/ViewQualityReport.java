/*
 * Report type whose constructor takes a media service id and submit time.
 */
package vigo.sdk;

class ViewQualityReport {

    ViewQualityReport(int mediaServiceId, long submitDms) {
    }
}
