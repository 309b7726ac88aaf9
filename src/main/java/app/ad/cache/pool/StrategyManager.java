package app.ad.cache.pool;

import app.ad.config.model.GlobalParameter;
import app.ad.loader.AbstractAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The load strategies of one placement controller (index 0 the common waterfall, 1 the preemption
 * strategy when configured) and which of them is current.
 */
public final class StrategyManager {
    public AdPlacementController controller;
    public GlobalParameter config;
    public int pos;
    public final List<AbstractAdLoader> strategies = new ArrayList<>();
    public AbstractAdLoader currentStrategy;
    public int strategyIndex;

    public interface StrategyCallback {
        void onSwitchStrategy(int index);
    }

    public final StrategyCallback strategyCallback = new StrategyCallback() {
        @Override
        public void onSwitchStrategy(int index) {
            switchStrategy(index);
        }
    };

    public void switchStrategy(int index) {
        if (index >= 0 && index < strategies.size()) {
            strategyIndex = index;
            currentStrategy = strategies.get(index);
        }
    }
}
