/*
 * Runs the application's injected api against a local ShopServer selected through the base_urls
 * preferences. A member call without a token returns code -500. After loginXYH returns code 1 and
 * its token is saved through preferenceManager, the same call returns code 1 with data. The
 * selected base URL and the saved token therefore take effect without rebuilding app.api.
 */
package com.dradedex.ghaorignal.network

import android.content.Context
import com.dradedex.ghaorignal.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shop.ShopServer

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private val server = ShopServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun injectedApiReachesTheSelectedShopAndCarriesTheToken() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // commit() writes synchronously, so the selection is stored before the first api call.
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit()
            .putString("selected", server.baseUrl()).commit()

        // a member endpoint refuses a call without a token
        assertEquals(-500, app.api.getMemberDetails().code)

        val login = app.api.loginXYH(mapOf("phone" to "13800000001", "password" to "123456"))
        assertEquals(1, login.code)
        app.preferenceManager.saveToken(login.data.token)

        val member = app.api.getMemberDetails()
        assertEquals(1, member.code)
        assertNotNull(member.data)
    }
}
