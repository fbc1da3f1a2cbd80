package app.mapping

import app.quote.response.CreateOrderResponseDTO
import app.travel.model.TouristTypes
import payment.result.CreateOrderResponse

/*
 * The order reply as the checkout reads it, moved unchanged out of the merged mapper
 * (app.mapping.Mapper's kind 26, which stays out of the build).
 */
fun CreateOrderResponseDTO?.toCreateOrderResponse(): CreateOrderResponse? =
    this?.let { orderDto ->
      CreateOrderResponse(
        orderDto.order.uuid,
        orderDto.order.id,
        orderDto.invoice?.uuid,
        orderDto.invoice?.amount,
        orderDto.paylateStatus?.let { status ->
          when (status.toInt()) {
            0 -> TouristTypes.SECOND
            1 -> TouristTypes.THIRD
            2 -> TouristTypes.FIRST
            else -> TouristTypes()
          }
        },
        orderDto.paylateRedirectLink
      )
    }
