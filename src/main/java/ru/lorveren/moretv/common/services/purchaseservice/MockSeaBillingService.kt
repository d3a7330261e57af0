/*
 * Builds a store Product from a service tariff and supplies the mock tariff JSON that feeds it.
 * Each call to getMockString rebuilds the JSON. It looks up AppSettingsService in the global
 * Kodein container to get the tariff chosen in settings. That value becomes the nested tariff's
 * productId, and it sets purchaseType to WINBACK_OFFER when it matches offertest, DEFAULT
 * otherwise. MockGooglePlayPurchaseService decodes this JSON into a ServiceTariff and hands it to
 * makeOffer. makeOffer reads the outer name, shortName, state and options plus the first nested
 * tariff. Fields such as advantages and paymentMethods are not read there.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.getUsedTariff
import ru.lorveren.moretv.common.models.Money
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.ProductIntroductoryPeriodType
import ru.lorveren.moretv.common.models.ProductPeriodType
import ru.lorveren.moretv.common.models.ProductTrialPeriod
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

/**
 * Returns null in two cases, so callers must handle having no offer: the tariffs list is empty
 * (firstOrNull gives null and run is skipped), or the first tariff has no price. Only the first
 * entry of tariffs is used; later entries are ignored even if they carry a price.
 */
fun Product.Companion.makeOffer(tariff: ServiceTariff): Product? {
    // Inside run the unqualified names duration, price, productId, name and purchaseType are read
    // from the first nested tariff. The names prefixed with tariff are read from the outer service
    // tariff.
    return tariff.tariffs.firstOrNull()?.run {
        // The duration number is placed unchanged between P and D, so the mock duration 2592000
        // gives P2592000D. This one string is reused for the period type, the trial period and the
        // introductory period.
        val period = "P${duration}D"
        // Because run is inline, this return leaves makeOffer itself, not just the lambda. A
        // missing price therefore yields null for the whole offer rather than a Product without a
        // price. With the mock data, amount 299 and currency RUB become one Money value.
        val money = price?.run { Money(amount, currency) } ?: return null

        // One Money value fills the default, tariff and introductory prices, so all three are
        // equal. The introductory period repeats the base period once at that price.
        // introductoryContractPeriod is left empty and isSeaBilling is false. localizedTitle takes
        // the nested tariff name, while name and displayName take the outer tariff's name and
        // shortName.
        Product(
            localizedTitle = name,
            productID = productId,
            priceDefault = money,
            priceTariff = money,
            periodType = ProductPeriodType(period),
            trialPeriod = ProductTrialPeriod(period),
            introductoryPeriod = ProductIntroductoryPeriodType(period, 1, money),
            introductoryContractPeriod = "",
            purchaseType = purchaseType,
            serviceStatus = tariff.state,
            options = tariff.options,
            name = tariff.name,
            displayName = tariff.shortName,
            isSeaBilling = false
        )
    }
}

// Mock service tariff JSON; purchase type and product id follow the tariff chosen in app settings
fun getMockString() = """
    {
      "id": 3,
      "name": "Базовый уровень",
      "options": [
        {
          "title": "Российские сериалы до ТВ-эфира",
          "label": "INCLUDED"
        },
        {
          "title": "Зарубежные премьеры",
          "label": "INCLUDED"
        },
        {
          "title": "Популярные телеканалы",
          "label": "INCLUDED"
        },
        {
          "title": "Фильмы и сериалы без рекламы",
          "label": "INCLUDED"
        }
      ],
      "advantages": [
        {
          "type": "UFC 249",
          "description": "Преимущества в sport.video.example",
          "items": [
            {
              "title": "Доступ к российским сериалам до эфира на ТВ"
            },
            {
              "title": "Зарубежные премьеры одновременно с миром"
            },
            {
              "title": "Просмотр без рекламы"
            }
          ],
          "payButton": {
            "isActive": true,
            "payButtonText": "Подписаться и смотреть",
            "payButtonColor": "#21a4f7",
            "payButtonTextColor": "#ffffff"
          },
          "substrateGallery": {
            "JPEG": {
              "W1600H791": {
                "url": "https://static.video.example/ServicePackage/Advantage/5eb3bbb36c7ea.jpeg",
                "width": 1600,
                "height": 791,
                "aspectRatio": 2.02
              }
            },
            "PNG": {
              
            },
            "SVG": {
              
            },
            "PDF": {
              
            },
            "WEBP": {
              
            },
            "MPEG": {
              
            }
          }
        },
        {
          "type": "Live",
          "description": "Оформи подписку для просмотра",
          "items": [
            {
              "title": "Популярные и платные телеканалы"
            },
            {
              "title": "Доступ к российским сериалам до эфира на ТВ"
            },
            {
              "title": "Зарубежные премьеры одновременно с миром"
            }
          ],
          "payButton": {
            "isActive": false,
            "payButtonText": "",
            "payButtonColor": "",
            "payButtonTextColor": ""
          },
          "substrateGallery": {
            "JPEG": {
              
            },
            "PNG": {
              
            },
            "SVG": {
              
            },
            "PDF": {
              
            },
            "WEBP": {
              
            },
            "MPEG": {
              
            }
          }
        },
        {
          "type": "LK",
          "description": "Оформи подписку и получи полный доступ к video.example",
          "items": [
            {
              "title": "Российские сериалы до эфира на ТВ"
            },
            {
              "title": "Эксклюзивные зарубежные премьеры"
            },
            {
              "title": "Популярные телеканалы"
            },
            {
              "title": "Фильмы и сериалы без рекламы"
            }
          ],
          "payButton": {
            "isActive": false,
            "payButtonText": "",
            "payButtonColor": "",
            "payButtonTextColor": ""
          },
          "substrateGallery": {
            "JPEG": {
              
            },
            "PNG": {
              
            },
            "SVG": {
              
            },
            "PDF": {
              
            },
            "WEBP": {
              
            },
            "MPEG": {
              
            }
          }
        },
        {
          "type": "VOD",
          "description": "Оформи подписку для просмотра",
          "items": [
            {
              "title": "Доступ к российским сериалам до эфира на ТВ"
            },
            {
              "title": "Зарубежные премьеры одновременно с миром"
            },
            {
              "title": "Просмотр без рекламы"
            }
          ],
          "payButton": {
            "isActive": false,
            "payButtonText": "",
            "payButtonColor": "",
            "payButtonTextColor": ""
          },
          "substrateGallery": {
            "JPEG": {
              
            },
            "PNG": {
              
            },
            "SVG": {
              
            },
            "PDF": {
              
            },
            "WEBP": {
              
            },
            "MPEG": {
              
            }
          }
        }
      ],
      "state": "ACTIVE",
      "tariffs": [
        {
          "id": 3,
          "name": "Базовый на месяц",
          "price": {
            "amount": 299,
            "currency": "RUB"
          },
          "changePrice": {
            "amount": 299,
            "currency": "RUB"
          },
          "duration": 2592000,
          "purchaseType": "${if (getUsedTariff(Kodein.global.direct.instance<AppSettingsService>()) == MockTariffs.offertest.name) "WINBACK_OFFER" else "DEFAULT"}",
          "productId": "${getUsedTariff(Kodein.global.direct.instance<AppSettingsService>())}",
          "tariffModifiers": {
            "googleFreeTrialEligible": false,
            "appleIntroductoryOfferEligible": false,
            "mapFreeTrialEligible": true
          },
          "isAutoRenewing": true,
          "paymentMethods": [
            {
              "id": 4,
              "name": "",
              "paymentSystemId": 1,
              "type": "MAP_PAYMENTS",
              "trial": {
                "duration": 7
              }
            }
          ]
        }
      ]
    }""".trimIndent()
