package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r;

import android.content.pm.Signature;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.INetInstaller;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

/**
 * The APK of one package goes to <baseApkDir>/<package>/base.apk; its native libraries of the device's ABIs are
 * extracted to <baseApkDir>/<package>/lib/. The manifest, the code and the resources are downloaded first.
 */
public class NetInstaller implements INetInstaller {
   public static final long ERROR_NO_APK = -30;
   public static final long ERROR_BAD_APK = -31;

   private String packageName;
   private File baseApkDir;
   private final Set<String> preChunks = Collections.synchronizedSet(new LinkedHashSet<>());
   private final List<File> libraries = Collections.synchronizedList(new ArrayList<>());

   @Override
   public INetInstaller setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
   }

   @Override
   public INetInstaller setBaseApkDir(File dir) {
      this.baseApkDir = dir;
      return this;
   }

   public File getAppDir() {
      return new File(baseApkDir, packageName);
   }

   @Override
   public File getBaseApk() {
      return new File(getAppDir(), "base.apk");
   }

   public List<File> getLibraries() {
      return new ArrayList<>(libraries);
   }

   public Set<String> getPreChunks() {
      return new LinkedHashSet<>(preChunks);
   }

   /**
    * The certificates that signed the manifest of the saved APK; empty for an unsigned one.
    */
   @Override
   public Signature[] getSig() {
      try (JarFile jar = new JarFile(getBaseApk())) {
         JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
         if (manifest == null) {
            return new Signature[0];
         }
         try (InputStream in = jar.getInputStream(manifest)) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) > 0) {
               // the certificates are known once the entry was read to the end
            }
         }
         Certificate[] certificates = manifest.getCertificates();
         if (certificates == null) {
            return new Signature[0];
         }
         Signature[] signatures = new Signature[certificates.length];
         for (int i = 0; i < certificates.length; i++) {
            signatures[i] = new Signature(certificates[i].getEncoded());
         }
         return signatures;
      } catch (IOException | CertificateEncodingException | SecurityException e) {
         Timber.w(e, "signatures of %s", packageName);
         return null;
      }
   }

   /**
    * The saved file must be an APK: a zip with a manifest.
    */
   @Override
   public void forceCheck() throws __ErrorCodeException__ {
      File apk = getBaseApk();
      if (!apk.isFile()) {
         throw new __ErrorCodeException__(ERROR_NO_APK, "no apk at " + apk);
      }
      try (ZipFile zip = new ZipFile(apk)) {
         if (zip.getEntry("AndroidManifest.xml") == null) {
            throw new __ErrorCodeException__(ERROR_BAD_APK, apk + " has no manifest");
         }
      } catch (IOException e) {
         throw new __ErrorCodeException__(ERROR_BAD_APK, apk + " is no zip: " + e.getMessage(), e);
      }
   }

   @Override
   public boolean addZipPreChunkFilter(String name) {
      return name.equals("AndroidManifest.xml") || name.equals("resources.arsc") || name.startsWith("classes")
         && name.endsWith(".dex") || name.startsWith("META-INF/");
   }

   @Override
   public void whenZipPreChunkComplete(Set names) {
      for (Object name : names) {
         preChunks.add(String.valueOf(name));
      }
      Timber.i("%s can start: %s", packageName, preChunks);
   }

   /**
    * The code first, then the native libraries, then the rest.
    */
   @Override
   public int addZipChunkPriority(String name) {
      if (name.endsWith(".dex")) {
         return 3;
      }
      if (name.startsWith("lib/")) {
         return 2;
      }
      return name.startsWith("assets/") ? 0 : 1;
   }

   @Override
   public File addZipRebuildFilter(String name) {
      if (!name.startsWith("lib/") || !name.endsWith(".so")) {
         return null;
      }
      String[] parts = name.split("/");
      if (parts.length != 3 || !isSupportedAbi(parts[1])) {
         return null;
      }
      return new File(new File(getAppDir(), "lib/" + parts[1]), parts[2]);
   }

   private static boolean isSupportedAbi(String abi) {
      for (String supported : android.os.Build.SUPPORTED_ABIS) {
         if (supported.equals(abi)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void onRebuildComplete(File file) {
      libraries.add(file);
   }
}
