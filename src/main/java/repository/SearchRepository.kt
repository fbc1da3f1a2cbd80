package repository

import android.os.Handler
import android.os.Looper
import app.parsing.ResponseParser
import app.ui.listeners.IndexCallback
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject
import ru.zalrorio.app.app.Urls
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Tour

/**
 * The hotels of a tour search with their tours (Urls.SEARCH_TOURS): the results screen asks for a
 * page of them ([search] with the search's parameters and a limit) while the search runs and when
 * it is done. The reply comes back on the main thread: first the operators of the tours found
 * (onItemsRemoved), then the hotels, each with its tours (onItemsAdded); a failure gives the
 * callback a code (onIndexSelected: 2 without a connection, else the HTTP status, or 1 for a
 * refused or unreadable reply).
 */
class SearchRepository {

    fun search(params: String, callback: IndexCallback) {
        SearchRequests.get(Urls.SEARCH_TOURS + params, { body ->
            val result = parseResults(body)
            if (result == null) {
                callback.onIndexSelected(1)
            } else {
                callback.onItemsRemoved(result.second)
                callback.onItemsAdded(result.first)
            }
        }, { code -> callback.onIndexSelected(code) })
    }

    companion object {
        /**
         * The hotels of a search reply, each with the tours found in it, and the operators of those
         * tours; null for a refused or unreadable reply.
         */
        @JvmStatic
        fun parseResults(body: String): Pair<ArrayList<Any>, ArrayList<Any>>? {
            val root = try {
                JSONObject(body)
            } catch (e: Exception) {
                return null
            }
            if (!root.optBoolean("success", false)) {
                return null
            }
            val hotels = ResponseParser.parseHotelSearch(body, Urls.SEARCH_TOURS) ?: return null
            val byId = LinkedHashMap<Int, Hotel>()
            for (item in hotels) {
                val hotel = item as Hotel
                hotel.tours = ArrayList<Any>()
                byId[hotel.id] = hotel
            }
            val operators = LinkedHashMap<Int, Operator>()
            val payload = root.optJSONObject("result") ?: root.optJSONObject("data")
            val products = payload?.optJSONArray("tourProducts")
            if (products != null) {
                for (i in 0 until products.length()) {
                    val product = products.optJSONObject(i) ?: continue
                    val tourJson = product.optJSONObject("tour") ?: product
                    val tour: Tour = ResponseParser.parseTour(tourJson)
                    val hotelId = tourJson.optJSONObject("hotel")?.optInt("id") ?: tour.hotel?.id ?: continue
                    val hotel = byId[hotelId] ?: continue
                    if (tour.country == null) {
                        tour.country = hotel.country
                    }
                    hotel.tours.add(tour)
                    val operator = tour.operator
                    if (operator != null && !operators.containsKey(operator.id)) {
                        tour.priceList?.forEach { definition ->
                            if (definition is ru.zalrorio.app.dataclasses.FirstPayementDefinition) {
                                operator.definitions.add(definition)
                            }
                        }
                        operators[operator.id] = operator
                    }
                }
            }
            return ArrayList<Any>(byId.values) to ArrayList<Any>(operators.values)
        }
    }
}

/**
 * The GET requests of the search: each runs off the main thread and answers on it, with the reply's
 * text or a failure code (2 when the server could not be reached, else the HTTP status).
 */
object SearchRequests {
    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "search-request").apply { isDaemon = true }
    }
    private val main = Handler(Looper.getMainLooper())

    fun get(url: String, onReply: (String) -> Unit, onFailure: (Int) -> Unit) {
        executor.execute {
            var code: Int
            var body: String? = null
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 30_000
                    connection.readTimeout = 60_000
                    code = connection.responseCode
                    if (code in 200..299) {
                        body = connection.inputStream.use { String(it.readBytes(), StandardCharsets.UTF_8) }
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                code = 2
            }
            val text = body
            main.post {
                if (text != null) onReply(text) else onFailure(code)
            }
        }
    }
}
