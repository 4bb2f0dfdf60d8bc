/*
 * Checks that the signed query ends with the screen's width and height in pixels, then the user,
 * before its last segment. No one is signed in under the plain Application, so the user segment is
 * the text null.
 */
package app.signing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The signed query: the device's path, its screen's width and height, the user, and the HMAC. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestSignerTest {
    @Test
    fun theSignedQueryCarriesTheScreensWidthAndHeight() {
        // Splitting on "/" gives the query's segments.
        val segments = RequestSigner.buildSignedQuery(ApplicationProvider.getApplicationContext()).split("/")
        // For n segments, items n - 4 to n - 2 are compared, which leaves out the last one.
        assertEquals(
            listOf(DeviceInfoUtils.getScreenWidthInPx().toString(), DeviceInfoUtils.getScreenHeightInPx().toString(), "null"),
            segments.subList(segments.size - 4, segments.size - 1),
        )
    }
}
