package app.chat.ui.extension;

/**
 * Marker interface with no methods; DefaultExtensionComponent implements it.
 */
public interface ExtensionComponent {
}
