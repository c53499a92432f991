package app.util3

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an amount field hold at most [digitsBefore] digits before the decimal point and
 * [digitsAfter] after it; an edit that would break that is refused.
 */
class DecimalInputFilter(digitsBefore: Int, digitsAfter: Int) : InputFilter {
    private val pattern = Regex("\\d{0,$digitsBefore}(\\.\\d{0,$digitsAfter})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (pattern.matches(result)) null else dest.subSequence(dstart, dend)
    }
}
