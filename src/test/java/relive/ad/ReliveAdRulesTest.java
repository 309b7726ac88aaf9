package relive.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meta.box.ad.relive.model.ReliveAdConfigInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The self-promotion material's rules: each lasts for its number of shows and until it expires; the least shown goes first. */
@RunWith(RobolectricTestRunner.class)
public class ReliveAdRulesTest {

    private static ReliveAdConfigInfo material(String id, int shows, long expiresAt) {
        return new ReliveAdConfigInfo(id, "com.standin.promoted", "", "", null, null, shows, 1, expiresAt, 0);
    }

    private static void stored(List<ReliveAdConfigInfo> materials) {
        ReliveAdManager.saveConfigInfoList(materials);
        ReliveAdManager.adConfigInfoList = null;
    }

    @Test
    public void materialLastsForItsShowsAndUntilItExpiresAndTheLeastShownGoesFirst() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        long hour = 3600_000L;
        stored(List.of(material("expired", 3, System.currentTimeMillis() - hour)));
        assertFalse(ReliveAdManager.hasValidAd());

        stored(List.of(material("a", 2, System.currentTimeMillis() + hour), material("b", 2, System.currentTimeMillis() + hour)));
        assertEquals("a", ReliveAdManager.pickAdConfigInfo().getMaterialId());
        assertEquals("b", ReliveAdManager.pickAdConfigInfo().getMaterialId());
        assertEquals("a", ReliveAdManager.pickAdConfigInfo().getMaterialId());
        assertTrue(ReliveAdManager.hasValidAd());
        assertEquals("b", ReliveAdManager.pickAdConfigInfo().getMaterialId());
        // each has had its two shows, also as stored
        assertFalse(ReliveAdManager.hasValidAd());
        ReliveAdManager.adConfigInfoList = null;
        assertFalse(ReliveAdManager.hasValidAd());
    }
}
