#!/usr/bin/env python3
"""Staged build: copy src/main/java into target/staged-java, leaving out the files that
not-compiled.txt lists (paths relative to src/main/java; '#' starts a comment).
Usage: stage-sources.py SRC_DIR LIST OUT_DIR"""
import os, shutil, sys

src, listing, out = sys.argv[1:4]
skip = set()
for line in open(listing, encoding='utf-8'):
    line = line.split('#')[0].strip()
    if line:
        skip.add(line)
present = {os.path.relpath(os.path.join(r, f), src) for r, _, fs in os.walk(src) for f in fs}
wanted = {rel for rel in present - skip if rel.endswith(('.java', '.kt'))}
missing = skip - present
if missing:
    sys.exit('not-compiled.txt names files that do not exist: %s' % sorted(missing)[:5])
for root, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), out)
        if rel not in wanted:
            os.remove(os.path.join(root, f))
for rel in wanted:
    s, d = os.path.join(src, rel), os.path.join(out, rel)
    if not os.path.exists(d) or os.path.getmtime(s) > os.path.getmtime(d) or os.path.getsize(s) != os.path.getsize(d):
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy2(s, d)
print('[stage] %d source files compiled, %d left out (not-compiled.txt)' % (len(wanted), len(skip)))
