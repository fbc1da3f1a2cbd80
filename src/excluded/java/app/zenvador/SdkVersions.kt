package app.zenvador

import android.os.Build
import java.util.Locale

/**
 * SDK version checks (Android API levels and codenames).
 */
object SdkVersions {
    init {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            T1.b_2.b(30)
        }
        if (sdk >= 30) {
            T1.b_2.b(31)
        }
        if (sdk >= 30) {
            T1.b_2.b(33)
        }
        if (sdk >= 30) {
            T1.b_2.b(1000000)
        }
    }

    @JvmStatic
    fun isAtLeastVanillaIceCream(): Boolean {
        // A release build on API 35 or newer counts directly; earlier levels only count as the
        // preview branch below allows.
        return if (Build.VERSION.SDK_INT >= 35) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34, a preview build counts if its codename sorts at or after "VanillaIceCream".
            val codename = Build.VERSION.CODENAME
            // "REL" marks a release build, which never counts. Both sides are uppercased, so the
            // codename comparison ignores case.
            codename != "REL" &&
                codename.uppercase(Locale.ROOT) >= "VanillaIceCream".uppercase(Locale.ROOT)
        } else {
            false
        }
    }
}
