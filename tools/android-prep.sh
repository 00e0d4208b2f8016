#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied the AARs to target/aars/{main,test}/*.aar.
#  1. unpack each AAR into its own folder; unzip its classes.jar (and libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test-only AARs) = on the class paths
#  2. aapt: R.java for the app package and every library package that has resources,
#     plus target/resources.ap_ (binary resources) for Robolectric
# Usage: tools/android-prep.sh <project basedir> <app package>
set -euo pipefail
base="$1"; app_pkg="$2"; cd "$base"
out=target; aars="$out/aars"
mkdir -p "$out"
# framework resources to link against: android-all 14 (copied by maven-dependency-plugin);
# Debian's aapt cannot parse android-all 15's resources.arsc, and its framework-res.apk (API 29) lacks android:lStar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-$out/aapt-framework/android-all-aapt.jar}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK" >&2; exit 1; }

resargs=(-S src/main/res); pkgs=()
for scope in main test; do
  classes=$out/classes; [ $scope = test ] && classes=$out/test-classes
  mkdir -p "$classes"
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' 'assets/*' -d "$d" 2>/dev/null || true
      # aapt (v1) does not know the <id name=".."/> shorthand that newer AARs use
      [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
    done
    [ -d "$d/res" ] && resargs+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v -x "$app_pkg" | paste -sd: -)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${resargs[@]}" \
  -I "$FRAMEWORK" \
  -J "$out/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
echo "android-prep: R for $app_pkg + $(echo "$extra" | tr ':' '\n' | grep -c .) library packages; $out/resources.ap_"
