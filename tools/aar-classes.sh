#!/usr/bin/env bash
# Merge classes.jar (and libs/*.jar) of every AAR in AAR_DIR into CLASSES_DIR.
# Usage: aar-classes.sh AAR_DIR CLASSES_DIR      (run by exec-maven-plugin in android-libs / android-test-libs)
set -euo pipefail
AARS=$1; OUT=$2; STAMP=$OUT/.aar-classes.stamp
mkdir -p "$OUT"
if [ -f "$STAMP" ] && [ -z "$(find "$AARS" -name '*.aar' -newer "$STAMP" | head -1)" ]; then exit 0; fi
TMP=$(mktemp -d); trap 'rm -rf "$TMP"' EXIT
n=0
for aar in "$AARS"/*.aar; do
  [ -f "$aar" ] || continue
  rm -rf "$TMP"/x; mkdir "$TMP"/x
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$TMP"/x 2>/dev/null || true
  for j in "$TMP"/x/classes.jar "$TMP"/x/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  n=$((n+1))
done
touch "$STAMP"
echo "[aar-classes] merged the classes of $n AARs into $OUT"
