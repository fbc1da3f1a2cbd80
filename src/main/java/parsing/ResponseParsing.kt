package parsing

/** The reason a reply could not be read, under the name the auth requests import. */
typealias ResponseParsing = network.ResponseParsing
