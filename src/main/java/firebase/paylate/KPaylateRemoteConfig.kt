/*
 * Holds checkout text, an ordered list of label and description items, and popup text, all
 * serializable under a fixed name. The companion's DEFAULT supplies a complete instance with every
 * field filled in.
 */
package firebase.paylate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.firebase.paylate.KPaylateRemoteConfig")
public data class KPaylateRemoteConfig(
    val checkoutText: String,
    val infoItems: List<InfoItem>,
    val popupText: String,
) {
    public companion object {

        /**
         * DEFAULT keeps its three items in list order, and its popup text separates paragraphs
         * with blank lines.
         */
        public val DEFAULT: KPaylateRemoteConfig = KPaylateRemoteConfig(
            checkoutText = "Рассрочка от Paylate, 120 дней без процентов без первоначального взноса",
            infoItems = listOf(
                InfoItem(
                    label = "0₽",
                    description = "Ваш первоначальный взнос составит 0 рублей",
                ),
                InfoItem(
                    label = "0%",
                    description = "Переплата составит 0% если вы погасите стоимость заказа за 120 дней",
                ),
                InfoItem(
                    label = "365",
                    description = "Дней на оплату",
                ),
            ),
            popupText = "Рекомендуем выбрать оплату в рассрочку, если сейчас нет возможности оплатить заказ полностью.\n\nПри оплате полной стоимости за 120 дней, проценты не начисляются.\n\nЕсли вы погасите ее позднее, проценты будут начислены согласно условиям вашего договора с Paylate.",
        )
    }
}
