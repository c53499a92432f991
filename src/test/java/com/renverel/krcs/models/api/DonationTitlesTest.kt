/*
 * Checks that the cart item's and category's underscore-prefixed getters pick the English or
 * Arabic text by the language AppUtils.setLanguage saved, English until one is saved, and that a
 * donation type other than Zakat or General gives an empty string.
 */
package com.renverel.krcs.models.api

import org.robolectric.RuntimeEnvironment
import app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DonationTitlesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cartItemFollowsTheSavedLanguage() {
        val zakat = DonationForm_Cart("7", "10", "Zakat", "None", "Water well", "بئر ماء", "")
        val general = zakat.copy(donationType = "General")
        // Until a language is saved, the screens' English.
        assertEquals("Water well", zakat._Title)
        assertEquals("Zakat", zakat._DonationType)
        assertEquals("General", general._DonationType)
        assertEquals("", zakat.copy(donationType = "Other")._DonationType)
        // Saving the language changes the results on the same objects, so the getters read the
        // setting on each call.
        AppUtils.setLanguage(context, "ar")
        assertEquals("بئر ماء", zakat._Title)
        assertEquals("زكاة", zakat._DonationType)
        assertEquals("عام", general._DonationType)
    }

    @Test
    fun categoryTitleFollowsTheSavedLanguage() {
        val genre = DonationsGenre("مياه", false, false, TargetInfo(), false).apply { title = "Water" }
        assertEquals("Water", genre._Title)
        AppUtils.setLanguage(context, "ar")
        assertEquals("مياه", genre._Title)
        // Switching back to English restores the English title.
        AppUtils.setLanguage(context, "en")
        assertEquals("Water", genre._Title)
    }
}
