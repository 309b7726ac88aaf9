/*
 * Empty implementation of the ExtensionComponent marker interface that adds no behavior.
 */
package app.chat.ui.extension;

public class DefaultExtensionComponent implements ExtensionComponent {
}
