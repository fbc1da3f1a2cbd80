package app.brarobex

import ru.zalrorio.ab_tests.data.db.models.ABTestDBEntity

/** The stored A/B test with the given slug, or null when the device was not given that test. */
class ReadDalroMexUseCase(val repository: DalroMexRepository) {
    suspend operator fun invoke(slug: String): ABTestDBEntity? = repository.getSavedTests().firstOrNull { it.slug == slug }
}
