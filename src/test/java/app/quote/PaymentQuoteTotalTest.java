package app.quote;

import static org.junit.Assert.assertEquals;

import api.models.PaymentTourQuoteDTO;
import api.models.PaymentTourQuoteDtoSerializer;
import app.travel.model.PaymentQuote;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/**
 * The amount the tour checkout pays from (quote.totalPrice, the payment's base amount): the checkout
 * summary's sections added up, i.e. the tour price, the route tax, the operator's surcharges and
 * the add-ons, less the coupon.
 */
public class PaymentQuoteTotalTest {

    private static PaymentQuote quote(String coupon, String upsells) {
        String json = """
            {"uuid":"q-1","actualizedAt":"2030-05-01T10:00:00+03:00","price":100000.4,"customer":null,
             "coupon":%s,
             "product":{"identity":"t-1","price":95000,"nights":7,"checkInDate":"2030-06-01",
               "checkOutDate":"2030-06-08","departureCity":{"id":1,"name":"Москва"},
               "operator":{"id":12,"name":"Op"},
               "surcharge":{"fuelSurcharge":4000,"fuelSurchargeInfants":500,"surchargeGalaDinner":null},
               "country":{"id":90,"name":"Турция","visaRequired":false},"resort":{"id":5,"name":"Кемер"},
               "hotel":{"id":1001,"name":"Hotel"},"room":{"roomName":"Standard","photos":[]},
               "meal":{"id":2,"code":"AI","name":"Всё включено"},
               "touristGroup":{"adultsCount":2,"kidsCount":0,"infantsCount":0},
               "currentRoute":{"id":"r-1","additionalTax":3000,"flights":{}},
               "baseInsurance":{"medicalInsurance":true},
               "transfer":{"name":"Групповой","additionalPrice":0,"transferType":"group"}},
             "upsells":%s,"touristDocuments":[],"firstPaymentDefinitions":[],"availableTransfers":[],
             "links":{"searchPage":"s","hotelPage":"h","tourPage":"t"}}
            """.formatted(coupon, upsells);
        PaymentTourQuoteDTO dto = Json.Default.decodeFromString(PaymentTourQuoteDtoSerializer.INSTANCE, json);
        return PaymentQuoteMappingKt.toPaymentQuote(dto);
    }

    @Test
    public void theTotalAddsTaxSurchargesAndAddOnsAndTakesOffTheCoupon() {
        // 100000 + route tax 3000 + surcharges 4500 + add-on 2000 - coupon 1500
        PaymentQuote withAll = quote("{\"code\":\"SALE\",\"amount\":1500.0}",
                "[{\"id\":\"u-1\",\"price\":2000,\"provider\":\"Transfers\"}]");
        assertEquals(108000, withAll.getTotalPrice());
        assertEquals(100000, withAll.getPrice());

        // no coupon and no add-ons: nothing is taken off
        assertEquals(107500, quote("null", "[]").getTotalPrice());
    }
}
