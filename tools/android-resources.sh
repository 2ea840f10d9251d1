#!/usr/bin/env bash
# Android resource step of the Maven build (called by exec-maven-plugin in generate-sources).
# Usage: tools/android-resources.sh MAIN_DIR(src/main) TARGETDIR EXTRA_APP_PACKAGES(':'-separated)
#  1. makes sure Debian's aapt + android-framework-res are installed (apt-get when root)
#  2. unpacks res/, R.txt and AndroidManifest.xml of target/aars/main/*.aar (copied there by maven-dependency-plugin)
#  3. copies each main AAR's res/ through tools/filter-aar-res.py (aapt v1 compatibility rewrites)
#  4. aapt package: app res + filtered AAR res -> target/android/resources.ap_ and R.txt
#  5. tools/gen-r.py: R.java for the manifest package, EXTRA_APP_PACKAGES (full) and every AAR package (its own symbols)
#  6. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2; APP_PKGS=${3:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/AndroidManifest.xml
TOOLS=$(cd "$(dirname "$0")" && pwd)

# 1. tools
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android] installing Debian packages aapt android-framework-res"
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "[android] ERROR: need Debian packages aapt and android-framework-res: sudo apt-get install aapt android-framework-res" >&2
    exit 1
  fi
fi
command -v python3 >/dev/null || { echo "[android] ERROR: python3 is required" >&2; exit 1; }

U=$T/aar-unpacked; RES=$T/aar-res; OUT=$T/android; GEN=$T/generated-sources/aapt
mkdir -p "$U" "$RES" "$OUT"

# public android attrs of the framework we link against (for the filter)
ATTRS=$OUT/android-attrs.txt
if [ ! -s "$ATTRS" ] || [ "$FRAMEWORK" -nt "$ATTRS" ]; then
  aapt dump resources "$FRAMEWORK" 2>/dev/null | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's#.*android:attr/##' | sort -u > "$ATTRS"
fi
export ANDROID_ATTRS_FILE=$ATTRS

# 2. unpack AARs (skip unchanged)
unpack() { # aar
  local aar=$1 n d
  n=$(basename "$aar" .aar); d=$U/$n
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d" "$RES/$n"; mkdir -p "$d"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    touch "$d/.stamp"
  fi
}
MAIN_AARS=()
for aar in "$T"/aars/main/*.aar; do [ -f "$aar" ] && { unpack "$aar"; MAIN_AARS+=("$(basename "$aar" .aar)"); }; done

# 3. filter resources
S_ARGS=(); LIB_DIRS=()
for n in "${MAIN_AARS[@]}"; do
  d=$U/$n; LIB_DIRS+=("$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  if [ ! -d "$RES/$n/res" ]; then
    r=$(python3 "$TOOLS/filter-aar-res.py" "$d/res" "$RES/$n/res")
    if [ -n "$r" ]; then printf '%s:\n%s\n' "$n" "$r" > "$RES/$n/filter-report.txt"; fi
  fi
  S_ARGS+=(-S "$RES/$n/res")
done
cat "$RES"/*/filter-report.txt > "$OUT/filter-report.txt" 2>/dev/null || true
# private stand-ins for android: attrs the framework lacks (see filter-aar-res.py rule 4)
mkdir -p "$OUT/compat-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$RES"/*/res/.renamed-android-attrs 2>/dev/null | sort -u | while read -r a; do
    echo "    <attr name=\"android_$a\" format=\"float|integer|boolean|color|dimension|reference|string|fraction\"/>"; done
  echo '</resources>'; } > "$OUT/compat-res/values/compat-attrs.xml"

# 4. aapt
APP_RES=(); [ -d "$BASE/res" ] && APP_RES=(-S "$BASE/res")
ASSETS=(); [ -d "$BASE/assets" ] && ASSETS=(-A "$BASE/assets")
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/aapt-java"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${APP_RES[@]}" -S "$OUT/compat-res" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -J "$OUT/aapt-java" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" 2> >(grep -v -e 'nothing matches overlay file' -e 'ANDROID_AAPT_IGNORE' >&2)

# 5. R classes
MAIN_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
python3 "$TOOLS/gen-r.py" "$OUT/R.txt" "$GEN" "$MAIN_PKG:$APP_PKGS" "${LIB_DIRS[@]}"

# 6. Robolectric's build-system config (read by RobolectricTestRunner from the test class path)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$MAIN_PKG
PROPS
echo "[android] resources.ap_ built; R classes in $GEN"
