package app.conversation;

/**
 * The settings the IM kit starts with; the app keeps the kit's defaults.
 */
public final class ImInitConfig {
}
