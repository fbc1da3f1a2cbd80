package app.quote2

import app.request2.BaseApiRepository
import io.ktor.client.statement.bodyAsText

class BookingResultFilter(
    private val holder: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val bookingService: BaseApiRepository,
) {
    // Keeps the body text; true for a failed status that is not in the repository's status list.
    suspend operator fun invoke(result: Qb.b_2): Boolean {
        // Assigned before the check, so holder.a is set whether this returns true or false.
        holder.element = result.bodyAsText(Charsets.UTF_8)
        return !O0.c_2.A(result.f()) &&
                !(bookingService.mindboxBridge as List<Tb.t_2>).contains(result.f())
    }
}
