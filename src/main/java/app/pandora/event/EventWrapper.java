/*
 * Base for events that wrap an AnalyticsEvent and are sent by a subclass's send. The parameter
 * methods forward to the wrapped event under its duplicate-key rules and return the wrapper for
 * chaining; put is an alias of putParam.
 */
package app.pandora.event;

import java.util.Map;

public abstract class EventWrapper {

    /**
     * Forwards parameters to the wrapper it was given and returns itself for chaining.
     */
    public final static class EventWrapperBuilder {
        public final EventWrapper wrapper;

        public EventWrapperBuilder(EventWrapper eventWrapper) {
            this.wrapper = eventWrapper;
        }

        public final EventWrapperBuilder putParam(String key, Object value) {
            this.wrapper.putParam(key, value);
            return this;
        }
    }
    public final AnalyticsEvent data;
    public abstract void send();

    public EventWrapper(AnalyticsEvent data) {
        this.data = data;
    }

    public final EventWrapper putParam(String key, Object value) {
        this.data.putParam(key, value);
        return this;
    }

    public final EventWrapper put(String key, Object value) {
        return putParam(key, value);
    }

    public final EventWrapper putParams(Map<String, ? extends Object> params) {
        this.data.putParams(params);
        return this;
    }
}
