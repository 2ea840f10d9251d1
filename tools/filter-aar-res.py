#!/usr/bin/env python3
"""Copy an AAR's res/ directory, rewriting what Debian's aapt (v1, API 29 framework-res) rejects.

Usage: filter-aar-res.py SRC_RES_DIR DST_RES_DIR
Rewrites (each is printed with a count when it happens):
  1. <id name="x"/>                    -> <item type="id" name="x"/>          (aapt2 short form)
  2. <macro name="m">v</macro>         -> removed; every @macro/m in this AAR replaced by v (aapt2 macros)
  3. <attr format=".." name="android:x"/> inside declare-styleable -> format dropped (aapt1: 'already defined')
  4. android:attributes newer than API 29 (not in framework-res.apk): removed where they are
     set (<item name="android:x">, android:x="..." in XML files) and, in declare-styleable,
     renamed to a private attr  (R field then is <Styleable>_android_x via a post-step in gen-library-r.py)
  4b. <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item> (aapt1: 'Fraction types not allowed')
  5. in layouts etc. "@id/x" -> "@+id/x" (aapt1 rejects a use before the id's @+id declaration in the same file)
  6. resource directories qualified -v30 and above are dropped (they only hold API 30+ overrides).
"""
import os, re, shutil, sys
from collections import Counter

src, dst = sys.argv[1], sys.argv[2]
known = set(open(os.environ['ANDROID_ATTRS_FILE']).read().split()) if os.environ.get('ANDROID_ATTRS_FILE') else None
stats = Counter()
if os.path.exists(dst): shutil.rmtree(dst)

# pass 1: collect macros
macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            t = open(os.path.join(root, f), encoding='utf-8').read()
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                macros[m.group(1)] = m.group(2).strip()
def expand(t):
    for _ in range(5):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        if n == t: break
        t = n
    return t

def api_of(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0

renamed = set()
def drop_unknown_android(t, in_values):
    if known is None: return t
    def item(m):
        if m.group(1) not in known: stats['removed <item name="android:%s">' % m.group(1)] += 1; return ''
        return m.group(0)
    t = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)', item, t, flags=re.S)
    if in_values:
        def attr(m):
            if m.group(1) not in known:
                stats['styleable attr android:%s -> private attr android_%s' % (m.group(1), m.group(1))] += 1
                renamed.add(m.group(1)); return '<attr name="android_%s"/>' % m.group(1)
            return m.group(0)
        t = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', attr, t)
    else:
        def xattr(m):
            if m.group(1) not in known: stats['removed XML attribute android:%s' % m.group(1)] += 1; return ''
            return m.group(0)
        t = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', xattr, t)
    return t

for root, dirs, files in os.walk(src):
    rel = os.path.relpath(root, src)
    if rel != '.' and api_of(rel.split(os.sep)[0]) >= 30:
        stats['dropped dir ' + rel.split(os.sep)[0]] += 1; dirs[:] = []; continue
    out = os.path.join(dst, rel); os.makedirs(out, exist_ok=True)
    for f in files:
        s, d = os.path.join(root, f), os.path.join(out, f)
        if not f.endswith('.xml'): shutil.copyfile(s, d); continue
        t = open(s, encoding='utf-8').read(); o = t
        in_values = os.path.basename(root).startswith('values')
        if in_values:
            t, n = re.subn(r'<id(\s+name="[^"]+")\s*/>', r'<item type="id"\1/>', t); stats['<id> -> <item type=id>'] += n
            t, n = re.subn(r'<id(\s+name="[^"]+")\s*>\s*</id>', r'<item type="id"\1/>', t); stats['<id> -> <item type=id>'] += n
            t, n = re.subn(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S); stats['macro definitions removed'] += n
            t, n = re.subn(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t); stats['<dimen>N%</dimen> -> <item type=dimen format=fraction>'] += n
            t, n = re.subn(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t); stats['format dropped on android: attr ref'] += n
        if '@macro/' in t:
            c = t.count('@macro/'); t = expand(t); stats['@macro/ uses expanded'] += c - t.count('@macro/')
        if not in_values:
            t, n = re.subn(r'"@id/', '"@+id/', t); stats['@id/ -> @+id/ (aapt1 wants ids declared before use)'] += n
        t = drop_unknown_android(t, in_values)
        open(d, 'w', encoding='utf-8').write(t)
if renamed:
    open(os.path.join(dst, '.renamed-android-attrs'), 'w').write('\n'.join(sorted(renamed)) + '\n')
for k, v in sorted(stats.items()):
    if v: print('  %s: %s' % (k, v))
