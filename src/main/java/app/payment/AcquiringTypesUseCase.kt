package app.payment

import app.travel.model.AcquiringType
import app.travel.model.AcquiringTypeConfig

/** Every acquiring type the configs offer, in the types' order. */
class AcquiringTypesUseCase {
    operator fun invoke(configs: List<AcquiringTypeConfig>): List<AcquiringType> =
        configs.map { it.type }.distinct().sortedBy { it.ordinal }
}
