#!/usr/bin/env bash
# Android resources for the Maven build, as the Android build makes them:
#  - puts each unpacked AAR's classes.jar (and libs/*.jar) on the class path (target/classes);
#  - rewrites the three AAPT2-only forms in the AARs' res/ that Debian's aapt (v1) rejects;
#  - compiles src/main/res with the AARs' res/ against framework-res.apk into the R classes of the
#    app's packages and of each library, and into the resource apk that Robolectric loads;
#  - generates the ViewBinding classes of the layouts and the *Args classes of the navigation graph.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/android
mkdir -p "$target/classes" "$gen"

# the packages whose R classes the code imports, beside the manifest's own
app_packages="com.zalvovan.ant com.ly123.tes.mgs.im com.meta.box.ad com.meta.analytics com.meta.android.bobtail com.meta.android.jerry.wrapper.kuaishou com.meta.android.jerry.wrapper.tencent com.meta.android.jerry.wrapper.toutiao com.qq.e meta.core com.m7.imkfsdk com.luck.picture.lib"
[ -f "$root/build/r-packages.txt" ] && app_packages=$(grep -v '^#' "$root/build/r-packages.txt" | tr '\n' ' ')

# Debian's aapt (v1) knows no res/navigation and no forward "@id/" references: src/main/res is staged with the graphs
# as res/xml ("@navigation/" read as "@xml/") and "@id/" written "@+id/", as the AARs' res are rewritten above.
res=$target/res-staged
rm -rf "$res" && cp -r "$root/src/main/res" "$res"
if [ -d "$res/navigation" ]; then
  mkdir -p "$res/xml" && mv "$res"/navigation/*.xml "$res/xml/" && rmdir "$res/navigation"
fi
find "$res" -name '*.xml' -exec sed -i -E 's#@navigation/#@xml/#g; s#"@id/#"@+id/#g' {} +
res_args=(-S "$res")
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir/.prepared" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.prepared"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for p in $app_packages; do packages+=("$p"); done
# the AARs that only the tests use (Robolectric's androidx.test): their classes go to the test class path
mkdir -p "$target/test-classes"
for aar in "$target"/aar-test/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] && continue
  [ -f "$aar.prepared" ] && continue
  dir=$(mktemp -d) && (cd "$dir" && jar xf "$aar" && cd "$target/test-classes" && jar xf "$dir/classes.jar" && rm -rf META-INF/MANIFEST.MF)
  rm -rf "$dir" && touch "$aar.prepared"
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$gen/r" && mkdir -p "$gen/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# ViewBinding and navigation Args classes, from the layouts and the navigation graph
if [ -f "$root/build/Generate.java" ]; then
  rm -rf "$gen/bindings" && mkdir -p "$gen/bindings"
  java "$root/build/Generate.java" "$root/src/main/res" "$gen/bindings"
fi
