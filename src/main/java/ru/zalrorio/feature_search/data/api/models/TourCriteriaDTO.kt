package ru.zalrorio.feature_search.data.api.models

import api.models.TourCriteriaDTO as TourCriteriaReply

/** The tour-criteria reply under the name the tour-criteria request imports. */
typealias TourCriteriaDTO = TourCriteriaReply
