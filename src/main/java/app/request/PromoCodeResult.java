/*
 * Fixed set of promo-code rejection results, each a shared instance whose Russian user-facing
 * message names the restriction that failed, such as country, nights, tourist count, tour operator
 * or first-order-only. Compare instances by identity or by message; there is no code field.
 */
package app.request;

public final class PromoCodeResult extends PromoResultBase {
  public PromoCodeResult(String message) {
    super(message);
  }

  public static final PromoCodeResult COUNTRY_MISMATCH = new PromoCodeResult("Страна тура не соответствует ограничениям промокода");

  /**
   * One result covers both a code that was already used and one that has expired, so the message
   * cannot tell them apart.
   */
  public static final PromoCodeResult ALREADY_USED_OR_EXPIRED = new PromoCodeResult("Промокод уже использован или срок действия промокода закончился");

  public static final PromoCodeResult NOT_EXISTS = new PromoCodeResult("Данный промокод не существует");

  public static final PromoCodeResult NIGHTS_MISMATCH = new PromoCodeResult("Количество ночей тура не соответствует ограничениям промокода");

  public static final PromoCodeResult FIRST_ORDER_ONLY = new PromoCodeResult("Промокод действует только на первый заказ");

  public static final PromoCodeResult OPERATOR_MISMATCH = new PromoCodeResult("Оператор тура не соответствует ограничениям промокода");

  /**
   * Distinct from NOT_EXISTS, which has the same meaning with different wording.
   */
  public static final PromoCodeResult NOT_FOUND = new PromoCodeResult("Промокод не найден");

  public static final PromoCodeResult TOURISTS_MISMATCH = new PromoCodeResult("Количество отдыхающих в туре не соответствует ограничениям промокода");
}
