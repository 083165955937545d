#!/bin/bash
# tools/aar.sh <basedir> <target>: AAR classes -> target/classes; app res + all AAR res -> R.java + resources.ap_
set -euo pipefail
base=$1; t=$2; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar"; mkdir -p "$t/aar" "$t/classes"
args=(-S "$base/src/main/res"); pk=()
while IFS= read -r f; do
  rel=${f#"$t/aar-files/"}; d="$t/aar/${rel%.aar}"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pk+=("$p"); fi
done < <(find "$t/aar-files" -name '*.aar' | sort)
pk+=(com.hyphenate.easeui)
rm -rf "$t/classes/META-INF" "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r" "$t/res"
extra=$(printf '%s\n' "${pk[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$fw" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/res/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" "$t/res/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
