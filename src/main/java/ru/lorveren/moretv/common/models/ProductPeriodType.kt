/*
 * Maps subscription period lengths to ready-made Russian UI texts: each constant carries four
 * fixed titles, and the member functions add short period phrases in several grammatical forms.
 * The companion `invoke` turns an ISO-8601 period code from a store product into a constant.
 * Unknown codes become `Undefined` rather than failing. The JSON form is handled separately, by
 * constant name, in `ProductPeriodTypeKodable`.
 */
package ru.lorveren.moretv.common.models

enum class ProductPeriodType(
  val onBoardingTitle: String,
  val paywallTitle: String,
  val buttonTitle: String,
  val projectCoverTitle: String
) {
  /**
   * Fallback for unrecognised codes: every title is empty, and the period helpers below return
   * null for it.
   */
  Undefined("", "", "", ""),
  Day3(
    onBoardingTitle = "3 дня\nподписки\nбесплатно",
    paywallTitle = "Первые 3 дня подписки бесплатно",
    buttonTitle = "Попробовать 3 дня бесплатно",
    projectCoverTitle = "Первые 3 дня подписки бесплатно"
  ),
  Weekly(
    onBoardingTitle = "7 дней\nподписки\nбесплатно",
    paywallTitle = "Первые 7 дней подписки бесплатно",
    buttonTitle = "Попробовать 7 дней бесплатно",
    projectCoverTitle = "Первые 7 дней подписки бесплатно"
  ),
  Weekly2(
    onBoardingTitle = "14 дней\nподписки\nбесплатно",
    paywallTitle = "Первые 14 дней подписки бесплатно",
    buttonTitle = "Попробовать 14 дней бесплатно",
    projectCoverTitle = "Первые 14 дней подписки бесплатно"
  ),
  Monthly(
    onBoardingTitle = "30 дней\nподписки\nбесплатно",
    paywallTitle = "Первые 30 дней подписки бесплатно",
    buttonTitle = "Попробовать 30 дней бесплатно",
    projectCoverTitle = "Первые 30 дней подписки бесплатно"
  ),
  Monthly2(
    onBoardingTitle = "60 дней\nподписки\nбесплатно",
    paywallTitle = "Первые 60 дней подписки бесплатно",
    buttonTitle = "Попробовать 60 дней бесплатно",
    projectCoverTitle = "Первые 60 дней подписки бесплатно"
  ),
  Monthly3(
    onBoardingTitle = "90 дней\nподписки\nбесплатно",
    paywallTitle = "Первые 90 дней подписки бесплатно",
    buttonTitle = "Попробовать 90 дней бесплатно",
    projectCoverTitle = "Первые 90 дней подписки бесплатно"
  ),
  Monthly6(
    onBoardingTitle = "180 дней\nподписки\nбесплатно",
    paywallTitle = "Первые 180 дней подписки бесплатно",
    buttonTitle = "Попробовать 180 дней бесплатно",
    projectCoverTitle = "Первые 180 дней подписки бесплатно"
  ),
  Year(
    onBoardingTitle = "365 дней\nподписки\nбесплатно",
    paywallTitle = "Первые 365 дней подписки бесплатно",
    buttonTitle = "Попробовать 365 дней бесплатно",
    projectCoverTitle = "Первые 365 дней подписки бесплатно"
  );


  /**
   * Bare period length for price labels; `Undefined` gets null, so callers must handle a missing
   * phrase.
   */
  fun periodString(): String? = when (this) {
    Monthly -> "месяц"
    Monthly2 -> "2 месяца"
    Monthly3 -> "3 месяца"
    Monthly6 -> "6 месяцев"
    Year -> "год"
    Weekly -> "7 дней"
    Weekly2 -> "14 дней"
    Day3 -> "3 дня"
    else -> null
  }

  /**
   * Same lengths phrased as "per/for a period", using "в" for one month or year and "за"
   * otherwise.
   */
  fun periodStringIn(): String? = when (this) {
    Monthly -> "в месяц"
    Monthly2 -> "за 2 месяца"
    Monthly3 -> "за 3 месяца"
    Monthly6 -> "за 6 месяцев"
    Year -> "в год"
    Weekly -> "за 7 дней"
    Weekly2 -> "за 14 дней"
    Day3 -> "за 3 дня"
    else -> null
  }

  fun periodStartString(): String? = when (this) {
    Monthly -> "Первый месяц"
    Monthly2 -> "Первые 2 месяца"
    Monthly3 -> "Первые 3 месяца"
    Monthly6 -> "Первые 6 месяцев"
    Year -> "Первый год"
    Weekly -> "Первые 7 дней"
    Weekly2 -> "Первые 14 дней"
    Day3 -> "Первые 3 дня"
    else -> null
  }


  /**
   * Overridden, so string templates print a Russian label instead of the constant name; code that
   * needs the identifier must use `name`. Any constant not listed here, `Undefined` included,
   * yields an empty string.
   */
  override fun toString(): String = when (this) {
    Monthly -> "1 месяц"
    Monthly2 -> "2 месяца"
    Monthly3 -> "3 месяца"
    Monthly6 -> "6 месяцев"
    Year -> "1 год"
    Weekly -> "7 дней"
    Weekly2 -> "14 дней"
    else -> ""
  }

  companion object {

    /**
     * Exact, case-sensitive string match with no duration parsing: "P1M" gives `Monthly`, but
     * "P30D" or "p1m" gives `Undefined`.
     */
    operator fun invoke(isoDate: String): ProductPeriodType = when (isoDate) {
      "P1M" -> Monthly
      "P2M" -> Monthly2
      "P3M" -> Monthly3
      "P6M" -> Monthly6
      "P1Y" -> Year
      "P1W" -> Weekly
      "P2W" -> Weekly2
      "P3D" -> Day3
      else -> Undefined
    }
  }
}
