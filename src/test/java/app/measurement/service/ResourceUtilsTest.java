/*
 * Tests ResourceUtils: getStringResource finds a string by resource name or gives null, and
 * getMappedValue returns the value paired with the first matching key, within the shorter array.
 */
package app.measurement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {
  @Test
  public void getStringResourceFindsByNameOrGivesNull() {
    assertEquals("KRCS", ResourceUtils.getStringResource(RuntimeEnvironment.getApplication(), "app_name"));
    assertNull(ResourceUtils.getStringResource(RuntimeEnvironment.getApplication(), "no_such_string"));
  }

  @Test
  public void getMappedValueTakesFirstMatchWithinTheShorterArray() {
    // keys has four entries but values only three, so "c" at index 3 has no value and gives null,
    // and the second "a" is never used because index 0 matches first.
    String[] keys = {"a", null, "a", "c"};
    String[] values = {"1", "2", "3"};
    assertEquals("1", ResourceUtils.getMappedValue("a", keys, values));
    // A null key is matched like any other key, giving "2" at index 1.
    assertEquals("2", ResourceUtils.getMappedValue(null, keys, values));
    assertNull(ResourceUtils.getMappedValue("c", keys, values));
    assertNull(ResourceUtils.getMappedValue("b", keys, values));
  }
}
