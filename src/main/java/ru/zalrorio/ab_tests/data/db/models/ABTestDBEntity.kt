package ru.zalrorio.ab_tests.data.db.models

/** A stored A/B test assignment (table dalroMex): the test's uuid, its slug and the version given. */
data class ABTestDBEntity(
    val uuid: String,
    val slug: String,
    val version: Int,
)
