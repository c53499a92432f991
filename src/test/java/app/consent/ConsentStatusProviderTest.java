/*
 * Robolectric tests for ConsentStatusProvider as a Firebase HeartBeatInfo. One test moves the
 * simulated clock between getHeartBeatCode calls for two keys, and the other builds the provider
 * through a Firebase ComponentRuntime.
 */
package app.consent;

import static com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat.COMBINED;
import static com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat.GLOBAL;
import static com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat.NONE;
import static com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat.SDK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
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
  /**
   * Worked trace: at 0h "a" is new to both the key's own check and the shared check, giving
   * COMBINED, and an immediate repeat gives NONE. At 12h "b" is new, so only its own check passes
   * (SDK). At 25h "b" last passed 13h ago, which is too soon, but the shared check last passed 25h
   * ago, giving GLOBAL. "a" then passes only its own check, 25h old (SDK). At 49h "b" (37h) and
   * the shared check (24h) both pass, giving COMBINED.
   */
  @Test
  public void statusFollowsEachChecksLastPassOverTime() {
    HeartBeatInfo provider = new ConsentStatusProvider(RuntimeEnvironment.getApplication());
    assertEquals(COMBINED, provider.getHeartBeatCode("a"));
    assertEquals(NONE, provider.getHeartBeatCode("a"));
    ShadowSystemClock.advanceBy(Duration.ofHours(12));
    assertEquals(SDK, provider.getHeartBeatCode("b"));
    ShadowSystemClock.advanceBy(Duration.ofHours(13));
    assertEquals(GLOBAL, provider.getHeartBeatCode("b"));
    assertEquals(SDK, provider.getHeartBeatCode("a"));
    assertEquals(NONE, provider.getHeartBeatCode("a"));
    ShadowSystemClock.advanceBy(Duration.ofHours(24));
    assertEquals(COMBINED, provider.getHeartBeatCode("b"));
  }

  @Test
  public void componentCreatesProviderThroughItsFactory() {
    Component<HeartBeatInfo> component = ConsentStatusProvider.getComponent();
    assertTrue(component.getDependencies().contains(Dependency.required(Context.class)));
    // Runnable::run runs eager work on the calling thread; the application is registered as the
    // Context the component requires, so get can build the provider.
    ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
        Component.of(RuntimeEnvironment.getApplication(), Context.class), component);
    assertTrue(runtime.get(HeartBeatInfo.class) instanceof ConsentStatusProvider);
  }
}
