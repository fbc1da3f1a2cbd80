package app.travel.model

/**
 * Конфиг для эквайринга с определённым типом [type].
 * Для данного типа эквайринга, [maxAmount] показывает максимальную сумму транзакции.
 */
data class AcquiringTypeConfig(
    val type: AcquiringType,
    val maxAmount: Int,
) {
    /**
     * The output is labelled KAcquiringTypeConfig, not the class name.
     */
    override fun toString(): String =
        "KAcquiringTypeConfig(type=$type, maxAmount=$maxAmount)"
}
