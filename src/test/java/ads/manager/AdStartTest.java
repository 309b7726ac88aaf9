package ads.manager;

import static org.junit.Assert.assertSame;

import ad.splash.manager.AdStrategyManager;
import ad.splash.manager.JerryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.AdServer;

/** The app's own start on a later run: its after-consent tasks initialise the ad SDK with the ad server's strategy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdStartTest {

    @Test
    public void theStartInitialisesTheAdSdkWithTheStrategyOfTheAdServer() throws Exception {
        AdFlowTestSupport.launch();
        AdStrategyManager strategies = AdStrategyManager.Holder.INSTANCE;
        AdFlowTestSupport.waitFor(() -> JerryAgent.AgentHolder.INSTANCE.initialized.get()
                && strategies.getPlacement(AdServer.POS_SPLASH) != null, 20);
        assertSame(RuntimeEnvironment.getApplication(), AdManager.application);
    }
}
