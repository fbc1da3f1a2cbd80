package model

/** The search model's classes under the package name some search files import them from. */
typealias KResort = app.travel.model.KResort

typealias Meal2 = app.travel.model.Meal2

typealias City = app.travel.model.City2

typealias TourCriteria = app.travel.model.TourCriteria2
