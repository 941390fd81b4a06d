#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes),
# compiles their resources and the app's with Debian's aapt2, links them into R classes
# (target/generated-sources/r) and a resource apk, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=${RES_OUT:-target}
AARS=${AARS:-target/aars}
rm -rf $T/aar-x $T/flat $T/generated-sources/r
mkdir -p $T/aar-x $T/flat $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
packages=()
flats=()
for aar in $AARS/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1 || true
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    $AAPT2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    flats+=("$T/flat/$name.zip")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test) go on the test class path
for aar in target/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -qo "$aar" classes.jar -d $T/aar-x/test && unzip -qo $T/aar-x/test/classes.jar -d $T/test-classes -x 'META-INF/*' >/dev/null 2>&1 || true
done
$AAPT2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${packages[*]}"):com.cyrorel.exclusive:com.syvadex.imageshowpickerview
args=()
for f in "${flats[@]}"; do args+=(-R "$f"); done
$AAPT2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay --extra-packages "$extra" \
  --stable-ids stable-ids.txt "${args[@]}" -R $T/flat/app.zip \
  --min-sdk-version 21 --target-sdk-version 34 -o $T/resources.ap_
cp src/main/AndroidManifest.xml $T/merged-manifest.xml
base=$(pwd)
case $T in /*) base=;; esac
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=${base:+$base/}$T/merged-manifest.xml
android_resource_apk=${base:+$base/}$T/resources.ap_
android_custom_package=com.pelsaren.qchsqs
EOP
