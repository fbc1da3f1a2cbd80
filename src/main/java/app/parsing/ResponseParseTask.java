/*
 * Parses a response body and posts the result back through the handler as a MainThreadTask. Mode 0
 * delegates to ResponseParser.parseResponse and posts with code 21. Any other mode picks a parser
 * by testing which endpoint fragment the url contains, in a fixed order where the first match
 * wins, and posts the resulting object with code 22. That object is null when parsing failed or
 * success was false. Some branches also write shared state: filtered city lists into AppState, and
 * a phone preference taken from geocoder responses.
 */
package app.parsing;

import android.content.Context;
import android.os.Handler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.dataclasses.Bank;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.DatePrice;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.UniversalObject;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.prefs.AbstractUntypedDecoder;
import app.ui.compose3.MainThreadTask;

public final class ResponseParseTask implements Runnable {
    public final int mode;
    public final SearchCallback callback;
    public final String response;
    public final String url;
    public final Handler handler;

	public ResponseParseTask(final SearchCallback callback, final String response, final String url, final Handler handler, final int mode) {
		super();
		this.mode = mode;
		this.callback = callback;
		this.response = response;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		// Mode 0 is the only special value; every other mode goes through the URL dispatch below.
		switch (mode) {
		case 0:
			loadAndPost();
			break;

		default:
			// object stays null unless a branch finishes parsing, and that null is posted as is,
			// so receivers must handle it.
			Object object = null;
			// The order of these contains checks matters: a URL that matches several fragments is
			// handled only by the first one tested.
			if (url.contains(ApiUrls.DEPARTURE_CITIES)) {
				try {
					final JSONObject jsonObject = new JSONObject(response);
					// success must be present and true, otherwise object stays null; a non-boolean
					// success makes getBoolean throw JSONException, which the catch below
					// swallows.
					if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
						final JSONArray array = jsonObject.getJSONArray("result");
						final ArrayList<City> cities = new ArrayList<City>();
						for (int i = 0; i < array.length(); ++i) {
							final City city = new City();

							final JSONObject c = array.getJSONObject(i);

							if (c.has("id")) {
								city.id = c.getInt("id");
							}

							if (c.has("name")) {
								city.name = c.getString("name");
							}

							if (c.has("daysRange")) {
								city.daysRange = c.getInt("daysRange");
							}

							// When the URL asks for disabledRailways=0, a city is dropped only if
							// its disabledRailways flag is true; otherwise it is dropped only if
							// disabled is true. A missing flag keeps the city.
							if (url.contains("disabledRailways=0")) {
								if (!c.has("disabledRailways") || !c.getBoolean("disabledRailways")) {
									cities.add(city);
								}
							} else {
								if (!c.has("disabled") || !c.getBoolean("disabled")) {
									cities.add(city);
								}
							}

						}
						// The filtered list replaces the one held in AppState. Railway cities and
						// regular cities are stored in separate fields, so one request never
						// overwrites the other list.
						if (url.contains("disabledRailways=0")) {
							AppState.getInstance().railwayCities = cities;
						} else {
							AppState.getInstance().cities = cities;
						}

						object = cities;
					}
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			} else if (url.contains(ApiUrls.COUNTRIES) || url.contains(ApiUrls.COUNTRIES_FROM_CITY) || url.contains(ApiUrls.COUNTRIES_SEASONAL)) {
				object = ResponseParser.parseCountries(response, url);
			} else if (url.contains(ApiUrls.BANKS)) {
				try {
					final JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
						final JSONObject result = jsonObject.getJSONObject("result");
						// An absent or null banks value leaves object null rather than an empty
						// list.
						if (result.has("banks") && !result.isNull("banks")) {
							final ArrayList<Bank> banks = new ArrayList<Bank>();
							final JSONArray array = result.getJSONArray("banks");
							for (int i = 0; i < array.length(); ++i) {
								final JSONObject b = array.getJSONObject(i);
								final Bank bank = new Bank();
								if (b.has("id") && !b.isNull("id")) {
									// Each bank field is set only when present and non-null; id
									// goes into bankCode and logoSrc into bankTitle.
									bank.bankCode = b.getString("id");
								}
								if (b.has("name") && !b.isNull("name")) {
									bank.bankName = b.getString("name");
								}
								if (b.has("logoSrc") && !b.isNull("logoSrc")) {
									bank.bankTitle = b.getString("logoSrc");
								}
								banks.add(bank);
							}
							object = banks;
						}
					}
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			} else if (url.contains(ApiUrls.RESORTS)) {

				try {
					final JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
						final JSONArray array = jsonObject.getJSONArray("result");
						final ArrayList<Resort> cities = new ArrayList<Resort>();
						for (int i = 0; i < array.length(); ++i) {
							final Resort city = new Resort();

							final JSONObject c = array.getJSONObject(i);

							if (c.has("id")) {
								city.resortId = c.getLong("id");
							}

							if (c.has("name")) {
								city.resortName = c.getString("name");
							}

							if (c.has("isPopular")) {
								city.isPopular = c.getBoolean("isPopular");
							}

							// Every parsed resort starts unselected, whatever the server sends.
							city.selected = false;

							cities.add(city);

						}

						object = cities;
					}
				} catch (final JSONException e) {
					e.printStackTrace();
				}

			} else if ((url.contains(ApiUrls.SEARCH_HOTELS) || url.contains(ApiUrls.SEARCH_HOTELS_BY_RESORT) || url.contains(ApiUrls.SEARCH_HOTELS_BY_COUNTRY)) && !url.contains("hotels[0]")) {
				object = ResponseParser.parseHotelSearch(response, url);
			}
			else if (url.contains(ApiUrls.HOTEL) && url.contains("reviews")) {
				try {
					final JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("success") && !jsonObject.isNull("success")) {
						if (jsonObject.getBoolean("success") && jsonObject.has("result") && !jsonObject.isNull("result")) {
							if (jsonObject.get("result") instanceof JSONArray) {
								final JSONArray array = jsonObject.getJSONArray("result");
								object = ResponseParser.parseReviews(array);
							}
						}
					}
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
			else if (url.contains(ApiUrls.TOURS)) {
				object = ResponseParser.parseTours(response);
			} else {
				if (url.contains(ApiUrls.TOUR_DETAILS)) {
					object = ResponseParser.parseTourDetails(response);
				} else {
					if (url.contains(ApiUrls.TOUR_PRICES)) {
						object = ResponseParser.parseTourPrices(response);
					} else if (url.contains(ApiUrls.HOTEL_SUGGEST)) {
						try {
							final JSONObject obj = new JSONObject(response);
							if (obj.has("success") && obj.getBoolean("success")) {
								final JSONArray array = obj.getJSONArray("result");
								final ArrayList<Hotel> list = new ArrayList<Hotel>();
								// popular hotels go first, in the order they came
								int popularCount = 0;
								for (int i = 0; i < array.length(); ++i) {
									final Hotel hotel = new Hotel();
									final JSONObject hotelObj = array.getJSONObject(i);
									// id, name, resort, resortName, countryId, countryName and
									// category are read without has checks. If any one is missing,
									// a JSONException discards the whole list and leaves object
									// null.
									hotel.hotelId = hotelObj.getInt("id");
									hotel.name = hotelObj.getString("name");
									if (hotelObj.has("isPopular") && !hotelObj.isNull("isPopular")) {
										hotel.popular = hotelObj.getBoolean("isPopular");
									}
									final Resort resort = new Resort();
									resort.resortId = hotelObj.getInt("resort");
									resort.resortName = hotelObj.getString("resortName");
									hotel.resort = resort;

									final Country country = new Country();
									country.countryId = hotelObj.getInt("countryId");
									country.name = hotelObj.getString("countryName");
									hotel.country = country;

									hotel.categoryId = hotelObj.getInt("category");

									if (hotel.popular) {
										list.add(popularCount, hotel);
										popularCount++;
									} else {
										list.add(hotel);
									}
								}
								object = list;
							}

						} catch (final JSONException e) {
							e.printStackTrace();
						}
					} else {
						if (url.contains("googleapis.com")) {
							// The callback must be a Context in this branch, because the cast
							// happens before the try and outside it.
							final Context context = (Context) callback;
							try {
								// support phone number chosen by the region the geocoder returned
								String tPhone = "80000000000";
								final JSONObject jsonObject = new JSONObject(response);
								if (jsonObject.has("results") && !jsonObject.isNull("results")) {
									final JSONArray results = jsonObject.getJSONArray("results");
									if (results.length() > 0) {
										final JSONObject result = results.getJSONObject(0);
										final JSONArray component = result.getJSONArray("address_components");
										for (int j = 0; j < component.length(); j++) {
											final JSONObject componentObject = component.getJSONObject(j);
											if (componentObject.has("long_name") && !componentObject.isNull("long_name")) {
												// The name is lowercased, then compared whole for
												// the city and country names and by substring for
												// the region names.
												final String longName = componentObject.getString("long_name").toLowerCase();
												if (longName.equalsIgnoreCase("moscov") || longName.equalsIgnoreCase("moscva")
														|| longName.equalsIgnoreCase("москва")
														|| longName.contains("moskovskaya obl") || longName.contains("московская обл")) {
													tPhone = "80000000001";
													break;
												}
												if (longName.contains("sankt-peterburg") || longName.contains("sanktpeterburg")
														|| longName.contains("санкт-петербург") || longName.contains("leningradskaya obl")
														|| longName.contains("ленинградская обл")) {
													tPhone = "80000000002";
													break;
												}
												if (longName.equalsIgnoreCase("kazakhstan") || longName.equalsIgnoreCase("казахстан")) {
													tPhone = "70000000003";
													break;
												}
											}
										}
										// The preference is written only when results is
										// non-empty. An empty or absent results array leaves the
										// stored value unchanged.
										AbstractUntypedDecoder.putStringPref(context, "ZALRORIO_PHONE", tPhone);
									}
								}
							} catch (final JSONException e) {
								e.printStackTrace();
							}
						}
						// The geocoder handling above never sets object. The URL is still tested
						// against the remaining fragments, and whichever of them matches supplies
						// the result.
						if (url.contains(ApiUrls.HOTEL_DETAILS)) {
							object = ResponseParser.parseHotelDetails(response);
						} else {
							if (url.contains(ApiUrls.COUNTRY_MIN_PRICES)) {
								try {
									final JSONObject res = new JSONObject(response);
									if (res.has("success") && res.getBoolean("success")) {
										final JSONArray countriesArray = res.getJSONArray("data");
										final ArrayList<UniversalObject> countries = new ArrayList<UniversalObject>();
										for (int i = 0; i < countriesArray.length(); ++i) {
											final UniversalObject country = new UniversalObject();
											final JSONObject u = countriesArray.getJSONObject(i);

											// A missing country or minPrice leaves that field at
											// its default, and the entry is still added.
											if (u.has("country")) {
												country.countryId = u.getInt("country");
											}

											if (u.has("minPrice")) {
												country.minPrice = u.getInt("minPrice");
											}

											countries.add(country);

										}
										object = countries;
									}
								} catch (final JSONException e) {
									e.printStackTrace();
								}
							} else if (!url.contains(ApiUrls.DATE_PRICES)) {
								if (url.contains(ApiUrls.ORDERS)) {
									object = ResponseParser.parseOrders(response);
								} else {
									if (url.contains(ApiUrls.FIRST_PAYMENTS)) {
										try {
											final JSONObject res = new JSONObject(response);

											if (res.has("success") && !res.isNull("success") && res.getBoolean("success")) {
												if (res.has("result") && !res.isNull("result")) {

													final JSONObject results = res.getJSONObject("result");
													if (results.has("firstPaymentDefinitions")
															&& !results.isNull("firstPaymentDefinitions")) {
														if (results.get("firstPaymentDefinitions") instanceof JSONArray) {
															final JSONArray definitionsArray = results
																	.getJSONArray("firstPaymentDefinitions");
															final ArrayList<Operator> operators = new ArrayList<Operator>();
															// operators parsed before a failure are still returned
															object = operators;
															for (int i = 0; i < definitionsArray.length(); ++i) {
																final JSONObject o = definitionsArray.getJSONObject(i);
																final Operator operator = new Operator();
																// When both operatorId and operator are present,
																// operator wins because it is assigned second.
																if (o.has("operatorId") && !o.isNull("operatorId")) {
																	operator.id = o.getInt("operatorId");
																}
																if (o.has("operator") && !o.isNull("operator")) {
																	operator.id = o.getInt("operator");
																}
																final FirstPayementDefinition def = ResponseParser.parseFirstPaymentDefinition(o);

																// definitions of the same operator are grouped together
																boolean add = true;
																// This is a linear search by id, and operators keep
																// the order of their first appearance. Definitions
																// for operators 5, 7, 5 produce two entries: 5 with
																// two definitions, then 7 with one.
																for (int o1 = 0; o1 < operators.size(); ++o1) {
																	if (operators.get(o1).id == operator.id) {
																		operators.get(o1).getDefinitions().add(def);
																		add = false;
																		break;
																	}
																}

																if (add) {
																	operator.getDefinitions().add(def);
																	operators.add(operator);
																}
															}
														}
													}
												}
											}
										} catch (final JSONException e) {
											e.printStackTrace();
										}
									} else {
										if (url.contains(ApiUrls.INSURANCES)) {
											object = ResponseParser.parseInsurances(response);
										} else {
											if (url.contains(ApiUrls.COUNTRY_RESTRICTIONS)) {
												try {
													final JSONObject jsonObject = new JSONObject(response);

													if (jsonObject.has("success") && !jsonObject.isNull("success")
															&& jsonObject.getBoolean("success")) {
														if (jsonObject.has("result") && !jsonObject.isNull("result")) {
															if (jsonObject.get("result") instanceof JSONArray) {
																final ArrayList<Country> countries = new ArrayList<Country>();
																object = countries;
																final JSONArray r = jsonObject.getJSONArray("result");
																for (int i = 0; i < r.length(); ++i) {
																	final JSONObject c = r.getJSONObject(i);

																	final Country country = new Country();
																	// The id is taken only when the JSON value is an
																	// Integer; otherwise countryId keeps its default.
																	if (c.has("id") && !c.isNull("id") && c.get("id") instanceof Integer) {
																		country.countryId = c.getInt("id");
																	}

																	if (c.has("restrictionsUrl") && !c.isNull("restrictionsUrl")) {
																		country.note = c.getString("restrictionsUrl");
																	}

																	// A country is added only when disabledBefore is
																	// present and parses as yyyy-MM-dd. Entries without
																	// it, or with a date that fails to parse, are
																	// dropped from the list.
																	if (c.has("disabledBefore") && !c.isNull("disabledBefore")) {
																		final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
																		try {
																			country.updatedAt = format.parse(c.getString("disabledBefore"));

																			countries.add(country);
																		} catch (final ParseException e) {
																			e.printStackTrace();
																		}
																	}

																}
															}
														}
													}
												} catch (final JSONException e) {
													e.printStackTrace();
												}
											} else if (!url.contains(ApiUrls.SUGGESTIONS)) {
												if (url.contains(ApiUrls.PROMO_CODES)) {
													object = ResponseParser.parsePromoCodes(response);
												} else if (url.contains(ApiUrls.PAYMENTS)) {
													object = ResponseParser.parsePayments(response);
												} else if (url.contains(ApiUrls.DOCUMENTS)) {
													object = ResponseParser.parseDocuments(response);
												} else if (url.contains(ApiUrls.NOTIFICATIONS)) {
													object = ResponseParser.parseNotifications(response);
												} else if (url.contains(ApiUrls.FAVORITES)) {
													object = ResponseParser.parseFavorites(response);
												} else if (url.contains(ApiUrls.TICKET_LIST)) {
													object = ResponseParser.parseTickets(response);
												} else if (url.contains(ApiUrls.TOURISTS)) {
													object = ResponseParser.parseTourists(response);
												} else if (url.contains(ApiUrls.CITIZENSHIPS)) {
													object = ResponseParser.parseCitizenships(response);
												} else if (url.contains(ApiUrls.FAQ)) {
													object = ResponseParser.parseQuestions(response);
												} else {
													// A URL that matches no fragment yields an empty
													// ArrayList of Hotel instead of null.
													object = new ArrayList<Hotel>();
												}
											} else {
												try {
													final JSONObject jsonObject = new JSONObject(response);

													if (jsonObject.has("success") && !jsonObject.isNull("success")
															&& jsonObject.getBoolean("success")) {
														if (jsonObject.has("result") && !jsonObject.isNull("result")) {
															if (jsonObject.get("result") instanceof JSONArray) {
																final ArrayList<UniversalObject> cities = new ArrayList<UniversalObject>();
																object = cities;
																final JSONArray r = jsonObject.getJSONArray("result");
																for (int i = 0; i < r.length(); ++i) {
																	final JSONObject c = r.getJSONObject(i);

																	final UniversalObject city = new UniversalObject();
																	// Only the name is read, and entries without one are
																	// still added with name unset.
																	if (c.has("name") && !c.isNull("name")) {
																		city.name = c.getString("name");
																	}
																	cities.add(city);
																}
															}
														}
													}
												} catch (final JSONException e) {
													e.printStackTrace();
												}
											}
										}
									}
								}
							} else {
								try {
									final JSONObject res = new JSONObject(response);

									if (res.has("success") && !res.isNull("success") && res.getBoolean("success")) {
										if (res.has("data") && !res.isNull("data")) {
											final JSONArray array = res.getJSONArray("data");
											final ArrayList<DatePrice> list = new ArrayList<DatePrice>();
											object = list;
											// One SimpleDateFormat is shared by every entry in the
											// loop. Each entry is always added: a bad checkindate
											// is printed and leaves date unset, and a missing
											// price leaves price at its default.
											final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
											for (int i = 0; i < array.length(); ++i) {
												final DatePrice dp = new DatePrice();
												final JSONObject o = array.getJSONObject(i);
												if (o.has("checkindate") && !o.isNull("checkindate")) {
													try {
														dp.date = format.parse(o.getString("checkindate"));
													} catch (final ParseException e) {
														e.printStackTrace();
													}
												}
												if (o.has("price") && !o.isNull("price")) {
													dp.price = o.getInt("price");
												}
												list.add(dp);
											}
										}
									}
								} catch (final JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}

			// The result is posted with code 22 for every branch, null included, and the
			// MainThreadTask also receives this task.
			final MainThreadTask r1 = new MainThreadTask(22, ResponseParseTask.this, object, false);
			handler.post(r1);
		}
	}
	
	/**
	 * Mode 0 path: the general parser's ResponseObject is posted with code 21, in place of the
	 * per-endpoint object.
	 */
	private final void loadAndPost() {
		final ResponseObject res = ResponseParser.parseResponse(response, url);
		final MainThreadTask w = new MainThreadTask(21, ResponseParseTask.this, res, false);
		handler.post(w);
	}
}
