package app.brarobex

import android.content.Context
import ru.zalrorio.ab_tests.data.db.models.ABTestDBEntity

/** The A/B tests the device was given, as the requests send them along (see [DalroMexRepository]). */
class SaveDalroMexUseCase(val repository: DalroMexRepository) {
    suspend operator fun invoke(tests: List<ABTestDBEntity>) = repository.save(tests)
}

/**
 * The stored A/B test assignments (uuid, slug, version), kept in the app's preferences. load,
 * getDalroMex and getSavedTests are the names the requests read them by.
 */
class DalroMexRepository(context: Context) {
    private val preferences = context.getSharedPreferences("dalroMex", Context.MODE_PRIVATE)

    suspend fun save(tests: List<ABTestDBEntity>) {
        preferences.edit().putStringSet(KEY, tests.map { "${it.uuid}\t${it.slug}\t${it.version}" }.toSet()).apply()
    }

    suspend fun getSavedTests(): List<ABTestDBEntity> =
        preferences.getStringSet(KEY, emptySet()).orEmpty().mapNotNull { line ->
            line.split('\t').takeIf { it.size == 3 }?.let { ABTestDBEntity(it[0], it[1], it[2].toIntOrNull() ?: 0) }
        }.sortedBy { it.slug }

    suspend fun load(): List<ABTestDBEntity> = getSavedTests()

    suspend fun getDalroMex(): List<ABTestDBEntity> = getSavedTests()

    private companion object {
        const val KEY = "tests"
    }
}
