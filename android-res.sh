#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources, after dependency:build-classpath has written
# target/aars.txt (':'-separated paths of every AAR dependency, test scope included).
#  1. unzips each AAR to target/aar/<group-tail>.<artifact>-<version>/ and copies its
#     classes.jar (+ libs/*.jar) into target/classes, since Maven puts no AAR on a class path;
#  2. runs Debian's aapt over app + AAR resources, producing R.java for the app and for each AAR
#     whose code uses its R class (--extra-packages) in target/generated-sources/r, and the
#     compiled resource package target/robolectric/resources.ap_ (Robolectric's android_resource_apk).
set -euo pipefail
base=${1:?usage: android-res.sh <module dir>}
t=$base/target
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "android-res.sh: needs aapt and $fw: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

list=$(cat "$t/aars.txt")
IFS=: read -r -a aars <<<"$list"
res_args=(); pkgs=()
for aar in "${aars[@]}"; do
  # .../<group-tail>/<artifact>/<version>/<artifact>-<version>.aar -> <group-tail>.<artifact>-<version>
  # (artifactId alone is not unique: android.arch.core:runtime vs android.arch.lifecycle:runtime)
  d=$t/aar/$(awk -F/ '{print $(NF-3)"."$(NF-2)"-"$(NF-1)}' <<<"$aar")
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x META-INF/MANIFEST.MF -d "$t/classes" 2>/dev/null; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # R classes are not in classes.jar; generate one only where the AAR's code refers to it
  # (each generated R.java carries every id of the app, ~600 KB of source).
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  uses=$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$" || true)
  if [ "$uses" -gt 0 ]; then pkgs+=("$pkg"); fi
done

apk=$t/robolectric/resources.ap_
inputs=("$0" "$t/aars.txt" "$base/src/main/AndroidManifest.xml" "$base/src/main/res")
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); inputs+=("$base/src/main/assets"); fi
if [ -f "$apk" ] && [ -d "$t/generated-sources/r" ] && [ -z "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  echo "android-res.sh: resources up to date"; exit 0
fi
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r" "$t/robolectric"
# -S order = priority: the app's res first, then the AARs (--auto-add-overlay merges them)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" \
  -F "$apk"
echo "android-res.sh: ${#aars[@]} AARs, R classes for: ${pkgs[*]}"
