package app.quote2

import app.request2.BaseApiRepository

class SearchResultFilter(
    private val holder: kotlin.jvm.internal.E_2,
    private val searchService: BaseApiRepository,
) {
    // Keeps the body text; true for a failed status that is not in the repository's status list.
    suspend operator fun invoke(result: Qb.b_2): Boolean {
        // Assigned before the check, so holder.a is set whether this returns true or false.
        holder.a = android.support.v4.media.session.a_2.y(result, kotlin.text.b_2.b)
        return !O0.c_2.A(result.f()) &&
                !(searchService.mindboxBridge as List<Tb.t_2>).contains(result.f())
    }
}
