/*
 * Tests SdkInfo: the values given to its Builder are kept in encoded fields and decoded again by
 * the getters, even after those fields are copied into a blank SdkInfo. Equality compares the id
 * and the secret but not the endpoint. join and split turn package arrays into a
 * semicolon-terminated string and back, and both pass null through.
 */
package app.sdk.config

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkInfoTest {
    private val pkgs = arrayOf("com.a.b", "com.c.d")
    private fun build(id: String = "id1", secret: String = "密钥", url: String = "https://h/") =
        SdkInfo.Builder(id, "loc", url).setPackages(pkgs).setSecret(secret).build()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun builderValuesComeBackThroughGetters() {
        val info = build()
        // A built SdkInfo defaults to mode "standard" and is enabled.
        assertEquals(listOf("id1", "loc", "密钥", "standard", "https://h/", true),
            listOf(info.getSdkId(), info.getSdkName(), info.getSecret(), info.getMode(), info.endpoint, info.isEnabled))
        assertArrayEquals(pkgs, info.getPackages())
    }

    @Test
    fun rules() {
        // Building without packages and a secret throws, and the test expects that exception's
        // exact class.
        assertTrue(runCatching { SdkInfo.Builder("i", "n", "e").build() }.exceptionOrNull() is com.loc.j)

        val built = build()
        val stored = SdkInfo().apply {
            encodedSdkId = built.encodedSdkId; encodedSecret = built.encodedSecret
            // The mode is set from a raw StringCodec encoding, so getMode decodes whatever is
            // stored, here batch.
            encodedMode = StringCodec.encode("batch"); encodedPackages = built.encodedPackages
        }
        assertEquals(listOf("id1", "密钥", "batch"), listOf(stored.getSdkId(), stored.getSecret(), stored.getMode()))
        assertArrayEquals(pkgs, stored.getPackages())

        assertTrue(built == build(url = "https://x/"))
        assertFalse(built == build(id = "id2"))
        assertFalse(built == build(secret = "s2"))
        assertFalse(SdkInfo() == built)
        assertNull(SdkInfo().getPackages())

        assertEquals("a.b;c.d;", SdkInfo.join(arrayOf("a.b", "c.d")))
        assertArrayEquals(arrayOf("a.b", "c.d"), SdkInfo.split("a.b;c.d;"))
        assertNull(SdkInfo.join(null))
        assertNull(SdkInfo.split(null))
    }
}
