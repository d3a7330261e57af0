/*
 * Mock tariff ids; getMockString matches offertest by its name to choose WINBACK_OFFER.
 */
package ru.lorveren.moretv.common.services.purchaseservice

enum class MockTariffs(storeID: String) {
    vmclub("vmclub"),
    moretvtrial30("moretvtrial30"),
    offertest("offertest")
}
