package app.experiment

import ru.zalrorio.ab_tests.data.db.models.ABTestDBEntity

/**
 * The A/B tests the device is in, as the requests send them: dalroMex[i][uuid], dalroMex[i][slug]
 * and dalroMex[i][version] for each test in turn.
 */
fun List<ABTestDBEntity>.toAbTestPairs(): ArrayList<Pair<String, String>> {
    val pairs = ArrayList<Pair<String, String>>()
    forEachIndexed { index, test ->
        pairs.add("dalroMex[$index][uuid]" to test.uuid)
        pairs.add("dalroMex[$index][slug]" to test.slug)
        pairs.add("dalroMex[$index][version]" to test.version.toString())
    }
    return pairs
}

/** The same pairs, under the name the directory requests take them by. */
fun List<ABTestDBEntity>.toRequestParams(): ArrayList<Pair<String, String>> = toAbTestPairs()
