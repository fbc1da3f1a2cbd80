/*
 * Bundles several single-method interfaces into one class whose integer kind chooses what zza
 * returns, with three preset instances and a blocking criteria count in the companion. Kind 6
 * returns a String read from Y2_2.l, kind 7 a Long from Y2_2.s0 narrowed to Int, and any other
 * kind an Int from Y2_2.v.
 */
package app.pricing

import app.di.BuilderListAdapter
import app.search4.EmptyListSupplier
import app.travel.model.TourCriteria2
import app.viewmodel.initializer.ItemKey
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.runBlocking

/**
 * Implements several single-method callbacks at once; [kind] picks the value returned by [zza].
 */
public class TourCriteriaKey(@JvmField public val kind: Int) : ItemKey, h3.f_2,
    q8.p_2, u8.f_2<Void, Boolean> {

    /**
     * Returns its argument unchanged.
     */
    override fun a(requestCode: Long): Long {
        return requestCode
    }

    override fun n(y: Void?): Task<Boolean> {
        return U7.e_2.x(true)
    }

    override fun zza(): Any? {
        // Each cast throws ClassCastException if the stored value has another type.
        return when (kind) {
            6 -> {
                q8.t_2.a
                W2_2.b.get()
                Y2_2.l.b() as String
            }
            // toInt keeps the low 32 bits, so a Long of 4294967297 becomes 1.
            7 -> {
                q8.t_2.a
                W2_2.b.get()
                (Y2_2.s0.b() as Long).toInt()
            }
            else -> {
                q8.t_2.a
                W2_2.b.get()
                (Y2_2.v.b() as Long).toInt()
            }
        }
    }

    public companion object {
        /**
         * Kind 8 has no branch of its own and takes the else branch.
         */
        @JvmField
        public val stringKey: TourCriteriaKey = TourCriteriaKey(6)

        @JvmField
        public val longKey: TourCriteriaKey = TourCriteriaKey(7)

        @JvmField
        public val intKey: TourCriteriaKey = TourCriteriaKey(8)

        @JvmStatic
        fun countCriteria(criteria: TourCriteria2): Int {
            // Throws IllegalArgumentException if appContainer is still null, so this needs the
            // container set up first.
            val container = requireNotNull(BuilderListAdapter.appContainer)
            val loader = (container.a.b as fe.a_2).d.a(
                TourCriteriaLoader::class,
                EmptyListSupplier(10)
            ) as TourCriteriaLoader
            // Blocks the calling thread until getCriteriaCount returns.
            return runBlocking {
                loader.tourCriteriaRepository.getCriteriaCount(criteria)
            }
        }
    }
}
