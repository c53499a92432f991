package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The donation amount field's filter: at most 10 digits before the point and 3 after it. */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {
  private final DecimalInputFilter filter = new DecimalInputFilter(10, 3);

  private CharSequence type(String text, String typed) {
    return filter.filter(typed, 0, typed.length(), new SpannableString(text), text.length(), text.length());
  }

  @Test
  public void limitsIntegerAndDecimalDigits() {
    assertNull(type("12.34", "5"));
    assertEquals("", type("12.345", "6"));
    assertNull(type("123456789", "0"));
    assertEquals("", type("1234567890", "1"));
    assertEquals("", type("12.3", "."));
    assertEquals("", type("12", "a"));
    // A deletion is checked on the text it leaves: without its point 123456789.12 has 11 digits.
    assertNull(filter.filter("", 0, 0, new SpannableString("12.5"), 2, 3));
    assertEquals("", filter.filter("", 0, 0, new SpannableString("123456789.12"), 9, 10));
  }
}
