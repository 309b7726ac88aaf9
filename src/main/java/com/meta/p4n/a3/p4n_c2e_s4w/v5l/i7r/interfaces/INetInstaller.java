package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces;

import android.content.pm.Signature;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;

import java.io.File;
import java.util.Set;

/**
 * Installs a game into the virtual space while its APK downloads: it says which entries the game needs first and
 * where the native libraries go, and checks the APK at the end.
 */
public interface INetInstaller {
   INetInstaller setPackageName(String packageName);

   INetInstaller setBaseApkDir(File dir);

   File getBaseApk();

   Signature[] getSig();

   void forceCheck() throws __ErrorCodeException__;

   boolean addZipPreChunkFilter(String name);

   void whenZipPreChunkComplete(Set names);

   int addZipChunkPriority(String name);

   File addZipRebuildFilter(String name);

   void onRebuildComplete(File file);
}
