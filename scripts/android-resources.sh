#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the Android libraries (AARs) on the
# class path, and makes R and the resource table with Debian's aapt from src/main/res and the AARs' res/.
# Usage: android-resources.sh <app package>     (run from the project folder)
set -euo pipefail
pkg="$1"
top=$(cd "$(dirname "$0")/.." && pwd)
target="$top/target"
aars="$target/aars"
unpacked="$target/aars-unpacked"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/assets"
mkdir -p "$unpacked" "$target/assets" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$unpacked/$name"
  # Test-only libraries (Robolectric's androidx.test) go on the test class path alone.
  case "$name" in androidx.test*) classes="$target/test-classes" ;; *) classes="$target/classes" ;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      (cd "$classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$dir/.done"
  fi
  case "$name" in androidx.test*) continue ;; esac
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && packages+=("$p")
done

extra=$(IFS=:; echo "${packages[*]}")
# The app's assets over the libraries' (the app wins on a clash).
[ -d "$top/src/main/assets" ] && cp -r "$top/src/main/assets/." "$target/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" -A "$target/assets" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
