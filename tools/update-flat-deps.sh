#!/usr/bin/env bash
# Regenerate the flat dependency lists in android-libs/pom.xml and android-test-libs/pom.xml from tools/android-deps.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
for m in main:android-libs test:android-test-libs; do
  scope=${m%%:*}; mod=${m#*:}
  python3 tools/flatten-android-deps.py tools/android-deps.txt "$scope" > "$mod/flat.tmp"
  python3 - "$mod/pom.xml" "$mod/flat.tmp" <<'PY'
import sys, re
pom, flat = sys.argv[1], open(sys.argv[2]).read()
s = open(pom).read()
a = s.index('-->', s.index('<!-- BEGIN flat Android deps')) + 3
b = s.index('    <!-- END flat Android deps -->')
open(pom, 'w').write(s[:a] + '\n' + flat + s[b:])
PY
  rm "$mod/flat.tmp"; echo "$mod: $(grep -c '<dependency>' "$mod/pom.xml") dependencies"
done
