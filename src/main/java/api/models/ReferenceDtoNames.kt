package api.models

/** The reference replies under the names the reference requests import. */
typealias NationalityDto = NationalityDTO
typealias TouristDocument = TouristDocumentDTO
