package Bb

/** The shrunk name the request classes use for Ktor's HttpClient. */
typealias e_2 = io.ktor.client.HttpClient
