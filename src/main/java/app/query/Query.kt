package app.query

import app.request2.Requests

/** The pairs of a request's query or body, in the order they are signed and sent. */
fun List<Pair<String, String>>.toQuery(): List<Pair<String, String>> = Requests.sorted(this)
