package app.consent;

import static app.consent.c_2.a_2.COMBINED;
import static app.consent.c_2.a_2.GLOBAL;
import static app.consent.c_2.a_2.NONE;
import static app.consent.c_2.a_2.SDK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.consent") // its System.currentTimeMillis follows the test clock
public class ConsentStatusProviderTest {
  @Test
  public void statusFollowsEachChecksLastPassOverTime() {
    c_2 provider = new ConsentStatusProvider(RuntimeEnvironment.getApplication());
    assertEquals(COMBINED, provider.a("a"));
    assertEquals(NONE, provider.a("a"));
    ShadowSystemClock.advanceBy(Duration.ofHours(12));
    assertEquals(SDK, provider.a("b"));
    ShadowSystemClock.advanceBy(Duration.ofHours(13));
    assertEquals(GLOBAL, provider.a("b"));
    assertEquals(SDK, provider.a("a"));
    assertEquals(NONE, provider.a("a"));
    ShadowSystemClock.advanceBy(Duration.ofHours(24));
    assertEquals(COMBINED, provider.a("b"));
  }

  @Test
  public void componentCreatesProviderThroughItsFactory() {
    Component<c_2> component = ConsentStatusProvider.getComponent();
    assertTrue(component.getDependencies().contains(Dependency.required(Context.class)));
    ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
        Component.of(RuntimeEnvironment.getApplication(), Context.class), component);
    assertTrue(runtime.get(c_2.class) instanceof ConsentStatusProvider);
  }
}
