package app.util3

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only if the whole text after it is a number with at most [integerDigits] digits
 * before the point and at most [decimalDigits] after it.
 */
class DecimalInputFilter(integerDigits: Int, decimalDigits: Int) : InputFilter {
    private val pattern = Regex("\\d{0,$integerDigits}(\\.\\d{0,$decimalDigits})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (pattern.matches(result)) null else ""
    }
}
