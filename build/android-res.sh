#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs' classes where javac and surefire read them,
# turns src/main/res and the AARs' res/ into R classes and a resource apk with one aapt run (so every
# R, the app's, the player module's and the libraries', has the same ids), and tells Robolectric where
# the manifest and the resource apk are.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=(com.media.playerlib)
seen=" "
for aar in "$t"/aars/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
  done
  hasres=$( [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && echo 1 || true)
  if [ -n "$hasres" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -n "$hasres" ]; then
    # aapt rejects an attr defined twice: add each distinct res/ tree once.
    h=$(cd "$d/res" && find . -type f -exec md5sum {} + | sort | md5sum | cut -c1-32)
    case $seen in *" $h "*) continue ;; esac
    seen="$seen$h "
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.bribeto.app
PROPS
