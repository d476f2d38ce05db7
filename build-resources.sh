#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied to target/aar: their classes
# go onto the class path (target/classes), their resources, patched for Debian's aapt1, are built
# with the app's into target/resources.ap_, with an R class for each library package. Then tells
# Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
U=$T/aar-unpacked
GEN=$T/generated-sources/r
rm -rf "$U" "$GEN"
mkdir -p "$U" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
dirs=()
packages=()
for aar in "$T"/aar/*.aar; do
  d=$U/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  [ -d "$d/res" ] || continue
  # aapt1 knows the framework up to API 29 and none of aapt2's shorthands
  rm -rf "$d"/res/*-v3?
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  find "$d/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' \
    -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="\(android:[^"]*\)"/<attr name="\1"/g' \
    -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' \
    -e 's/<dimen name="\([^"]*\)">\([^<]*%\)<\/dimen>/<item type="dimen" format="fraction" name="\1">\2<\/item>/g' {} +
  dirs+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Java 9 module data from the jars would turn the class path into a module
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${dirs[@]}" \
  -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
# The app's own R.java is checked in, with its ids pinned by res/values/public.xml
rm "$GEN/knf/ikku/wallet/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=knf.ikku.wallet
PROPS
