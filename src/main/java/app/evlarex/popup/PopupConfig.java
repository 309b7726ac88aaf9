/*
 * Empty options type taken by the PopupLayoutFactory constructor.
 */
package app.evlarex.popup;

public class PopupConfig {
}
