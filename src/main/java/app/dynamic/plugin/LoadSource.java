/*
 * Records where loaded libraries came from; each constant carries a lowercase string value.
 */
package app.dynamic.plugin;

public enum LoadSource {
  Online("online"),
  Cache("cache"),
  Downgrade("downgrade");

  public final String value;

  LoadSource(String value) {
    this.value = value;
  }
}
