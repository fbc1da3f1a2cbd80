/*
 * Binary-searches a sorted, newline-separated byte list for a dotted name, and builds the query
 * string for a tour search. It also answers temporal queries, logs profile-install result codes,
 * reads typed flag values, and acts as a seek source that never yields data. The two companion
 * functions are static and keep no state. The kind passed at construction selects behaviour only
 * in query() and value(). The companion instances use kinds 7, 8 and 9, so they all take the date
 * branch of query().
 */
package app.installer

import app.tours.AnalyticsTracker
import app.tour.search.ResponseParser
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.h3_2
import extract.ByteSource
import extract.SeekIndex
import extract.UnseekableIndex
import flags.FlagSource
import java.io.Serializable
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.f_2
import profiles.InstallResultCallback
import ru.zalrorio.app.dataclasses.ABTest
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.TourCriteria
import java.time.temporal.TemporalQuery
import java.time.temporal.TemporalAccessor
import java.time.temporal.ChronoField
import java.time.LocalDate
import java.time.LocalTime

class InstallerDispatcher(@JvmField val kind: Int) : ResponseParser, f_2, InstallResultCallback, TemporalQuery<Any?>, FlagSource {

	companion object {

		@JvmField
		val ALL_RESULTS = InstallerDispatcher(7)
		@JvmField
		val STRING_RESULTS = InstallerDispatcher(8)
		@JvmField
		val BOOL_RESULTS = InstallerDispatcher(9)

		// Binary search over the sorted, newline-separated rule list in [text]
		// for the labels of [rules], starting with the label at index [rule].
		@JvmStatic
		fun searchDomainRule(text: ByteArray, rules: Array<ByteArray>, rule: Int): String? {

			// The search window is the byte range [lo, textIndex). Both ends always sit on entry
			// boundaries, so each probe falls inside one whole entry. text must end with a
			// newline, or the forward scan below runs past its end.
			var textIndex = text.size
			var lo = 0

			while (lo < textIndex) {

				var ruleIndex = (lo + textIndex) / 2
				// Walks back to the newline before the midpoint. Reaching -1 means the probe is in
				// the first entry, so ruleStart becomes 0.
				while (ruleIndex > -1 && text[ruleIndex] != 10.toByte()) {

					--ruleIndex
				}

				val ruleStart = ruleIndex + 1
				// Scanning starts one byte into the entry, so every entry is taken to be at least
				// one byte long.
				var i = 1

				while (text[ruleStart + i] != 10.toByte()) {

					++i
				}

				val ruleEnd = ruleStart + i
				val sizeAccepted: Int = ruleEnd - ruleStart

				var currentRule = rule
				// set when the next compared byte is the '.' between two labels
				var expectDot = false
				var labelByte = 0
				var tmp = 0
				var c = 0

				while (true) {

					val ruleByte: Int
					if (expectDot) {

						ruleByte = 46
						expectDot = false
					} else {

						// Bytes are masked to 0..255 so the comparison is unsigned, which matches
						// a list sorted by raw byte value.
						ruleByte = rules[currentRule][labelByte].toInt() and 255
					}

					c = ruleByte - (text[ruleStart + tmp].toInt() and 255)

					if (c != 0) {

						break
					}

					++tmp

					++labelByte

					if (tmp == sizeAccepted) {

						break
					}

					// At the end of a label it moves to the next one and compares a '.' first.
					// labelByte is set to -1 so the increment after the dot brings it back to 0.
					if (rules[currentRule].size == labelByte) {

						if (currentRule == rules.size - 1) {

							break
						}

						++currentRule
						expectDot = true
						labelByte = -1
					}
				}

				// A negative c means the wanted name sorts before this entry, so the window keeps
				// the left part, ending at the newline before the entry. A positive c moves lo
				// past this entry's newline.
				if (c < 0) {

					textIndex = ruleIndex
				} else if (c > 0) {

					lo = ruleEnd + 1
				} else {

					// The prefixes match, so the length decides: label bytes still unread are
					// weighed against entry bytes still unmatched. Example: rules [co, uk] from
					// rule 0 against the entry co.uk match c, o, '.', u, k. tmp reaches 5 and the
					// loop stops with both remainders at 0, so the entry is returned.
					val unmatchedRequiredSize: Int = sizeAccepted - tmp

					var sizeProvided: Int = rules[currentRule].size - labelByte

					for (b in currentRule + 1 until rules.size) {

						sizeProvided += rules[b].size
					}

					when {

						sizeProvided < unmatchedRequiredSize -> {

							textIndex = ruleIndex
						}
						sizeProvided > unmatchedRequiredSize -> {

							lo = ruleEnd + 1
						}
						else -> {

							val charset = StandardCharsets.UTF_8

							return String(text, ruleStart, sizeAccepted, charset)
						}
					}
				}
			}

			// Reached once the window is empty, meaning no entry equals the name.
			return null
		}

		/**
		 * Builds a form-style string of data[...] parameters from the criteria, the tracker and
		 * the search ids. Only the timestamp and the two dates are URL-encoded. Every other value
		 * is appended as its raw text, so a null tourType, uuid or previousUuid becomes the text
		 * null.
		 */
		@JvmStatic
		fun buildSearchQuery(
			criteria: TourCriteria,
			tracker: AnalyticsTracker,
			useDefaultUuid: Boolean,
			uuid: String?,
			previousUuid: String?,
			tourType: String?
		): String {

			var queryString = "data[timestamp]="

			queryString += URLEncoder.encode(SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(Date()))

			queryString += "&data[fromCity]=" + criteria.city.countryId

			val countries = criteria.countries

			// With no country list, criteria.country fills slot 0 and slots 1 and 2 are sent as 0.
			// Otherwise every listed country is sent and the slots up to index 2 are padded with
			// 0. More than three countries are all sent, with no padding.
			if (countries == null || countries.size == 0) {

				queryString += "&data[toCountry0]=" + criteria.country.countryId
				queryString += "&data[toCountry1]=0"
				queryString += "&data[toCountry2]=0"
			} else {

				for (city in criteria.countries.indices) {

					queryString += "&data[toCountry$city]=" + (criteria.countries[city] as Country).countryId
				}

				for (city in criteria.countries.size until 3) {

					queryString += "&data[toCountry$city]=0"
				}
			}

			// At most five departure cities are sent, because the loop stops after index 4.
			// Missing slots up to index 4 are filled with 0. For example, two cities give real ids
			// for toCity0 and toCity1 and 0 for toCity2 to toCity4.
			for (city in criteria.departureCities.indices) {

				queryString += "&data[toCity$city]=" + (criteria.departureCities[city] as Resort).resortId

				if (city == 4) {

					break
				}
			}

			for (city in criteria.departureCities.size until 5) {

				queryString += "&data[toCity$city]=0"
			}

			// All five hotel slots are always sent as 0.
			for (city in 0..4) {

				queryString += "&data[hotel$city]=0"
			}

			val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

			queryString += "&data[dateFrom]="+URLEncoder.encode(simpleDateFormat.format(criteria.dateFrom))

			queryString += "&data[dateTo]="+
				URLEncoder.encode(simpleDateFormat.format(criteria.dateTo))

			queryString += "&data[nightFrom]="+criteria.minNights

			queryString += "&data[nightTo]="+criteria.maxNights

			// Each hotel category flag is 1 when criteria.hotels holds any of its codes, and
			// hotelSelected records whether any flag was set. For hotels holding only 4,
			// hotelCategory_4 is 1, every other category is 0, and hotelCategory_all is 0.
			var hotelSelected = false

			queryString += if (criteria.hotels.contains(7) || criteria.hotels.contains(8)) {

				hotelSelected = true
				"&data[hotelCategory_5]=1"
			} else {

				"&data[hotelCategory_5]=0"
			}

			queryString += if (criteria.hotels.contains(4) || criteria.hotels.contains(9)) {

				hotelSelected = true
				"&data[hotelCategory_4]=1"
			} else {

				"&data[hotelCategory_4]=0"
			}

			queryString += if (criteria.hotels.contains(3)) {

				hotelSelected = true
				"&data[hotelCategory_3]=1"
			} else {

				"&data[hotelCategory_3]=0"
			}

			queryString += if (criteria.hotels.contains(1) || criteria.hotels.contains(2)) {

				hotelSelected = true
				"&data[hotelCategory_2]=1" + "&data[hotelCategory_1]=1"
			} else {

				"&data[hotelCategory_2]=0" + "&data[hotelCategory_1]=0"
			}

			queryString += if (criteria.hotels.contains(6) || criteria.hotels.contains(11)) {

				hotelSelected = true
				"&data[hotelCategory_villa]=1"
			} else {

				"&data[hotelCategory_villa]=0"
			}

			queryString += if (criteria.hotels.contains(5)) {

				hotelSelected = true
				"&data[hotelCategory_apartments]=1"
			} else {

				"&data[hotelCategory_apartments]=0"
			}

			queryString += if (criteria.hotels.contains(10)) {

				hotelSelected = true
				"&data[hotelCategory_hostel]=1"
			} else {

				"&data[hotelCategory_hostel]=0"
			}

			queryString += if (criteria.hotels.contains(12)) {

				hotelSelected = true
				"&data[hotelCategory_club_hotel]=1"
			} else {

				"&data[hotelCategory_club_hotel]=0"
			}

			queryString += if (criteria.hotels.contains(13)) {

				hotelSelected = true
				"&data[hotelCategory_aparthotel]=1"
			} else {

				"&data[hotelCategory_aparthotel]=0"
			}

			queryString += if (criteria.hotels.contains(14)) {

				hotelSelected = true
				"&data[hotelCategory_hotel_complex]=1"
			} else {

				"&data[hotelCategory_hotel_complex]=0"
			}

			queryString += if (criteria.hotels.contains(15)) {

				hotelSelected = true
				"&data[hotelCategory_resort_city]=1"
			} else {

				"&data[hotelCategory_resort_city]=0"
			}

			queryString += if (criteria.hotels.contains(16)) {

				hotelSelected = true
				"&data[hotelCategory_sanatorium]=1"
			} else {

				"&data[hotelCategory_sanatorium]=0"
			}

			queryString += if (criteria.hotels.contains(17)) {

				hotelSelected = true
				"&data[hotelCategory_pension]=1"
			} else {

				"&data[hotelCategory_pension]=0"
			}

			queryString += if (criteria.hotels.contains(18)) {

				hotelSelected = true
				"&data[hotelCategory_holiday_house]=1"
			} else {

				"&data[hotelCategory_holiday_house]=0"
			}

			queryString += if (criteria.hotels.contains(19)) {

				hotelSelected = true
				"&data[hotelCategory_restBase]=1"
			} else {

				"&data[hotelCategory_restBase]=0"
			}

			queryString += if (criteria.hotels.contains(20)) {

				hotelSelected = true
				"&data[hotelCategory_guest_house]=1"
			} else {

				"&data[hotelCategory_guest_house]=0"
			}

			queryString += if (criteria.hotels.contains(22)) {

				hotelSelected = true
				"&data[hotelCategory_boutique_hotel]=1"
			} else {

				"&data[hotelCategory_boutique_hotel]=0"
			}

			queryString += if (criteria.hotels.contains(21)) {

				hotelSelected = true
				"&data[hotelCategory_hotel]=1"
			} else {

				"&data[hotelCategory_hotel]=0"
			}

			// hotelCategory_all is 1 only when no category matched. The Int 0 in the other branch
			// still appends as the text 0.
			queryString += "&data[hotelCategory_all]=" + if(!hotelSelected) "1" else 0

			// Meal flags follow the same pattern, but their codes are read from criteria.cities.
			// meal_all is 1 only when none of the listed codes is present.
			var mealSelected = false

			queryString += if (criteria.cities.contains(8)) {

				mealSelected = true
				"&data[meal_uai]=1"
			} else {

				"&data[meal_uai]=0"
			}

			queryString += if (criteria.cities.contains(1)) {

				mealSelected = true
				"&data[meal_ai]=1"
			} else {

				"&data[meal_ai]=0"
			}

			queryString += if (criteria.cities.contains(2)) {

				mealSelected = true
				"&data[meal_bb]=1"
			} else {

				"&data[meal_bb]=0"
			}

			queryString += if (criteria.cities.contains(3) || criteria.cities.contains(4)) {

				mealSelected = true
				"&data[meal_fb]=1"
			} else {

				"&data[meal_fb]=0"
			}

			queryString += if (criteria.cities.contains(5) || criteria.cities.contains(6)) {

				mealSelected = true
				"&data[meal_hb]=1"
			} else {

				"&data[meal_hb]=0"
			}

			queryString += if (criteria.cities.contains(7)) {

				mealSelected = true
				"&data[meal_ro]=1"
			} else {

				"&data[meal_ro]=0"
			}

			queryString += if (criteria.cities.contains(10)) {

				mealSelected = true
				"&data[meal_lhb]=1"
			} else {

				"&data[meal_lhb]=0"
			}

			queryString += if (criteria.cities.contains(11)) {

				mealSelected = true
				"&data[meal_ai_no_alc]=1"
			} else {

				"&data[meal_ai_no_alc]=0"
			}

			queryString += "&data[meal_all]=" + if(!mealSelected) "1" else 0

			queryString += "&data[adults]=" + criteria.adults

			queryString += "&data[kids]=" + criteria.children

			queryString += "&data[infants]=" + criteria.infants

			// directFlight is driven by searchStarted.
			queryString += "&data[directFlight]=" + if (criteria.searchStarted) 1 else 0

			queryString += "&data[advert_id]=" + tracker.advertId

			// The customer hash here, and customerUuid at the end, are sent only when
			// Z1_2.J(tracker.fragment) is true.
			if (Z1_2.J(tracker.fragment)) {

				queryString += "&data[customer_hash]=" + tracker.userHash2
			}

			var mySearchIndex = 0

			val dalroMex = tracker.braroBex

			// Each A/B test adds an indexed triple of uuid, slug and version. version is b when
			// variant is 1 and a for any other variant.
			while (mySearchIndex < dalroMex.size) {

				queryString += "&data[ab_tests][" + mySearchIndex + "][uuid]=" + (dalroMex[mySearchIndex] as ABTest).testGuid

				queryString += "&data[ab_tests][" + mySearchIndex + "][slug]=" + (dalroMex[mySearchIndex] as ABTest).testValue

				queryString += "&data[ab_tests][" + mySearchIndex + "][version]=" + if ((dalroMex[mySearchIndex] as ABTest).variant == 1) "b" else "a"

				++mySearchIndex
			}

			queryString += "&data[productType]=" + tourType
			queryString += "&data[source]=android"

			// When useDefaultUuid is set, uuid goes out as searchUuid and previousUuid is sent as
			// originalSearchUuid. Otherwise previousUuid itself is sent as searchUuid.
			var param = "&data[searchUuid]="

			if (useDefaultUuid) {

				queryString += param + uuid
				param = "&data[originalSearchUuid]="
			}

			queryString += param + previousUuid

			// clientUuid and customerUuid are top-level parameters, outside the data[...] group.
			if (!TextUtils.isEmpty(tracker.clientUuid)) {

				queryString += "&clientUuid=" + tracker.clientUuid
			}

			if (Z1_2.J(tracker.fragment)) {

				queryString += "&customerUuid=" + Z1_2.u(tracker.fragment)
			}

			return queryString
		}
	}

	/**
	 * Kind 6 converts to LocalTime and throws DateTimeException if the accessor cannot supply a
	 * time. Every other kind returns a LocalDate built from the epoch day, or null when the
	 * accessor has no epoch day.
	 */
	override fun query(accessor: TemporalAccessor) = when(kind) {

		6 -> {

			LocalTime.from(accessor)
		}
		else -> if (accessor.isSupported(ChronoField.EPOCH_DAY)) {

			LocalDate.ofEpochDay(accessor.getLong(ChronoField.EPOCH_DAY))
		} else {

			null
		}
	}

	/**
	 * Seeking is ignored.
	 */
	override fun startSeek(position: Long) = Unit

	/**
	 * read always returns -1 and consumes nothing from input.
	 */
	override fun read(input: ByteSource): Long = -1

	/**
	 * Maps profile-install result codes to their names and logs them under ProfileInstaller. Codes
	 * 6, 7 and 8 are logged as errors with serializable cast to Throwable, so a non-null value
	 * that is not a Throwable throws ClassCastException there. All other codes go to debug; code 9
	 * and unknown codes log an empty message.
	 */
	override fun onResult(code: Int, serializable: Serializable?) {

		val message = when(code) {

			1 -> "RESULT_INSTALL_SUCCESS"
			2 -> "RESULT_ALREADY_INSTALLED"
			3 -> "RESULT_UNSUPPORTED_ART_VERSION"
			4 -> "RESULT_NOT_WRITABLE"
			5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
			6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
			8 -> "RESULT_PARSE_EXCEPTION"
			7 -> "RESULT_IO_EXCEPTION"
			10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
			11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
			else -> ""
		}

		if (code == 6 || code == 7 || code == 8) {

			Log.e("ProfileInstaller", message, serializable as Throwable?)
		} else {

			Log.d("ProfileInstaller", message)
		}
	}

	override fun onDiagnostic() {

		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	/**
	 * Kind 7 returns a Long and kind 8 a nullable String; every other kind returns a Boolean. In
	 * that last branch the cast of f3_2.b.a.a to g3_2 runs and its result is discarded, so a type
	 * mismatch fails before the flag is read.
	 */
	override fun value(): Any? = when(kind) {

		7 -> {

			W2_2.b.get()
			Y2_2.f.b() as Long
		}
		8 -> {

			W2_2.b.get()
			Y2_2.c0.b() as String?
		}
		else -> {

			f3_2.b.a.a as g3_2
			h3_2.b.b() as Boolean
		}
	}

	/**
	 * Each call returns a new UnseekableIndex built with the same fixed value.
	 */
	override fun createSeekIndex(): SeekIndex {

		return UnseekableIndex(-9223372036854775807L)
	}
}
