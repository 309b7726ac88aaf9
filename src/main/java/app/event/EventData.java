package app.event;

import android.os.Bundle;

/**
 * The extras that came with a session broadcast.
 */
public class EventData {
    public final Bundle extras;

    public EventData(Bundle extras) {
        this.extras = extras;
    }
}
