package G4

import io.ktor.http.HttpMethod

/** Shrunk helper: D() is the GET method the signed GET requests report. */
class t_2 private constructor() {
    companion object {
        @JvmStatic fun D(): HttpMethod = HttpMethod.Get
    }
}
