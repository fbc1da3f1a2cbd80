package app.parsing;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J00: the A/B tests stored at start-up go with each request (RequestHelper.buildAbTestParams), except to the booking and payment calls. */
@RunWith(RobolectricTestRunner.class)
public class AbTestParamsTest {
    @Test
    public void storedTestsGoWithRequestsButNotBookingOnes() {
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("insert into dalromex (uuid, version, slug) values ('g-1', 1, 'checkout'), ('g-2', 0, 'prepay'),"
                + " ('bcf84124-bc17-42c9-afd3-f03f7045ac0d', 1, 'calendar')");
        // Version 1 is "b", any other "a"; the one pinned test always reads "a".
        assertEquals("dalroMex[0][uuid]=g-1&dalroMex[0][slug]=checkout&dalroMex[0][version]=b"
                + "&dalroMex[1][uuid]=g-2&dalroMex[1][slug]=prepay&dalroMex[1][version]=a"
                + "&dalroMex[2][uuid]=bcf84124-bc17-42c9-afd3-f03f7045ac0d&dalroMex[2][slug]=calendar&dalroMex[2][version]=a",
                RequestHelper.buildAbTestParams(db, "https://api.example/api/v13/getMainBannerParams/?version=5"));
        assertEquals("", RequestHelper.buildAbTestParams(db, "https://api.example/api/v4/payment/makePayment/?version=5"));
        assertEquals("", RequestHelper.buildAbTestParams(null, "https://api.example/api/v13/getMainBannerParams/"));
        db.close();
    }
}
