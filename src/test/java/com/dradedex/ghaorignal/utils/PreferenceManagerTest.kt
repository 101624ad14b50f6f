/*
 * Checks, on Robolectric's application context, that the token flow starts at "", shows a saved
 * token at once and goes back to "" (not null) when cleared, and that the privacy flag starts
 * false and stays true once set.
 */
package com.dradedex.ghaorignal.utils

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceManagerTest {
    private val prefs = PreferenceManager(RuntimeEnvironment.getApplication())

    @Test
    fun tokenIsStoredAndClearedToEmpty() = runBlocking {
        // first() reads one current value and returns, so each assert sees the state left by the
        // suspend call before it.
        assertEquals("", prefs.tokenFlow.first())
        prefs.saveToken("tok-1")
        assertEquals("tok-1", prefs.tokenFlow.first())
        prefs.clearToken()
        assertEquals("", prefs.tokenFlow.first())
    }

    @Test
    fun privacyAgreementIsRemembered() = runBlocking {
        assertEquals(false, prefs.privacyAgreedFlow.first())
        prefs.setPrivacyAgreed()
        assertEquals(true, prefs.privacyAgreedFlow.first())
    }
}
