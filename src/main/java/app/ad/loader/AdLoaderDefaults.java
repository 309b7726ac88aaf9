/*
 * An empty class with no members or behaviour.
 */
package app.ad.loader;

public class AdLoaderDefaults {
}
