/*
 * Holds static int constants in the same pattern; the first five run consecutively from 2132148230
 * to 2132148234.
 */
package com.meta.android.jerry.wrapper.elnoto;

public final class R$xml {
  private R$xml() {}

  public static final int gdt_file_path = 2132148230;

  public static final int klevin_provider_paths = 2132148231;

  public static final int ksad_file_paths = 2132148232;

  public static final int ksad_wallpaper = 2132148233;

  public static final int mb_provider_paths = 2132148234;

  /**
   * Skips 2132148235; tt_file_paths then jumps to 2132148245.
   */
  public static final int network_security_config = 2132148236;

  public static final int tt_file_paths = 2132148245;
}
