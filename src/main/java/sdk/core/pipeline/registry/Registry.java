/*
 * Stores pipeline settings: listener lists per request method, headers, input and output
 * interceptor lists, and a Config. The getters hand all of these out as the live objects, not
 * copies.
 */
package sdk.core.pipeline.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private Map<RequestMethod, List<MethodListener>> listeners = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    /**
     * CopyOnWriteArrayList iterators see a snapshot, so adding an interceptor while another thread
     * iterates does not throw.
     */
    private final List<Interceptor> inputs;
    private final List<Interceptor> outputs;
    private Config config;

    public Registry() {
        new CopyOnWriteArrayList<>();
        inputs = new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        outputs = new CopyOnWriteArrayList<>();
        config = null;
    }

    @Nullable
    public List<MethodListener> getListeners(RequestMethod method) {
        // Returns null for a method that has no list in the map.
        return listeners.get(method);
    }

    @Nullable
    public Config getConfig() {
        // Null until setConfig is called.
        return config;
    }

    @NonNull
    public List<Interceptor> getInputs() {
        return inputs;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addAllHeaders(Map<? extends String, ? extends String> headers) {
        // Entries whose keys are already present are replaced by the new values.
        this.headers.putAll(headers);
    }

    @NonNull
    public List<Interceptor> getOutputs() {
        return outputs;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
