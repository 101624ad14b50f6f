/*
 * Checks that the application Robolectric builds from the manifest is MyApplication, which
 * ApiServiceTest casts to reach api.
 */
package com.dradedex.ghaorignal

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @Test
    fun manifestStartsMyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
    }
}
