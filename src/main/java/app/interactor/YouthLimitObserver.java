package app.interactor;

import androidx.lifecycle.Observer;

import com.meta.box.data.model.controller.ControllerConfigResult;
import com.meta.box.data.model.controller.ControllerHubConfig;
import com.meta.box.data.model.controller.ControllerHubResult;
import com.meta.box.data.model.controller.YouthLimitConfigParams;

import java.util.List;

/**
 * Hands each new controller config to the youth limit manager: the first hub result of the youths-limit key decides the hit.
 */
public final class YouthLimitObserver implements Observer<ControllerConfigResult> {
    private final YouthLimitManager manager;

    public YouthLimitObserver(YouthLimitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(ControllerConfigResult value) {
        ControllerHubResult<YouthLimitConfigParams> key;
        List<ControllerHubConfig<YouthLimitConfigParams>> results;
        boolean hit = value != null && (key = value.getKey_lock_youths_limit()) != null && (results = key.getResults()) != null
                && !results.isEmpty() && results.get(0).isHit() == 1;
        manager.postYouthLimitResult(hit, value);
    }
}
