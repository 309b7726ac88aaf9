/*
 * Value holder pairing the list of loaded library names with the LoadSource they came from. It is
 * compared and hashed field by field.
 */
package app.dynamic.plugin;

import java.util.List;


import kotlin.jvm.internal.Intrinsics;

public final class LoadResult {
  public final List<String> loadedLibraries;
  public final LoadSource loadSource;

  public LoadResult(List<String> loadedLibraries, LoadSource loadSource) {
    Intrinsics.checkNotNullParameter(loadedLibraries, "loadedLibraries");
    Intrinsics.checkNotNullParameter(loadSource, "loadSource");
    this.loadedLibraries = loadedLibraries;
    this.loadSource = loadSource;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LoadResult)) return false;
    LoadResult result = (LoadResult) other;
    if (!Intrinsics.areEqual(this.loadedLibraries, result.loadedLibraries)) return false;
    // LoadSource is an enum, so an identity check is equality.
    return this.loadSource == result.loadSource;
  }

  @Override
  public int hashCode() {
    int result = this.loadedLibraries.hashCode();
    // Computes 31 times the list hash plus the source hash, using the same fields that equals
    // checks, so equal results hash alike.
    return this.loadSource.hashCode() + result * 31;
  }

  @Override
  public String toString() {
    // Renders as LoadResult(loadedLibraries=[...], loadSource=Cache), printing the enum constant
    // name rather than its value string.
    StringBuilder sb = new StringBuilder("LoadResult(loadedLibraries=");
    sb.append(this.loadedLibraries);
    sb.append(", loadSource=");
    sb.append(this.loadSource);
    sb.append(')');
    return sb.toString();
  }
}
