/*
 * Supplies the "HH:mm:ss" formatter that EventPreview.dateFormat creates lazily on first access,
 * so one instance formats every preview line.
 */
package app.preview;

import java.text.SimpleDateFormat;

import kotlin.jvm.internal.Lambda;

public final class EventDateFormatFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final EventDateFormatFactory INSTANCE = new EventDateFormatFactory();

    public EventDateFormatFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SimpleDateFormat("HH:mm:ss");
    }
}
