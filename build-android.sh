#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR (transitive ones too) into target/aar/<scope>/.
#  1. unpack each AAR into target/aar-x/<name>/
#  2. put its classes.jar + libs/*.jar contents into target/classes
#     (test-scope AARs: target/test-classes) -- the one class-path entry Maven
#     always has, so no system-scope dependency is needed
#  3. link app + AAR resources with aapt: R.java for the app and every AAR
#     package into target/generated-sources/r, resources into target/resources.ap_
set -eu
cd "$(dirname "$0")"
B=$(pwd)
T="$B/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

ASSETS=""     # -A <dir> for the app and every AAR that has assets (iconics' font)
RES_ARGS=""   # -S <dir> for every AAR that has resources
PKGS=""       # colon-separated AAR packages for --extra-packages
for scope in compile test; do
  [ -d "$T/aar/$scope" ] || continue
  [ $scope = compile ] && CLS="$T/classes" || CLS="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$CLS" && jar xf "$j"); fi
    done
    [ $scope = compile ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # androidx.core stands only behind TapTargetView's code: its resources repeat support-compat's
    case $pkg in androidx.*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES_ARGS="$RES_ARGS -S $d/res"
      PKGS="${PKGS:+$PKGS:}$pkg"
    fi
    if [ -d "$d/assets" ]; then ASSETS="$ASSETS -A $d/assets"; fi
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

[ -d src/main/assets ] && ASSETS="-A src/main/assets $ASSETS"
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $RES_ARGS $ASSETS \
  -I "$FRAMEWORK" \
  --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
