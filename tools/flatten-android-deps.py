#!/usr/bin/env python3
"""Compute the flat transitive closure of Android (AAR) dependencies for Maven.

Why: modern AndroidX/Play/Facebook POMs name AAR dependencies without <type>aar</type>
(Maven then looks for a .jar that does not exist) and use strict ranges like [2.6.2,2.6.2]
that Maven cannot reconcile. So the pom lists every AAR (and the jars they need) itself,
each with a wildcard exclusion; this script computes that list (Gradle-like: highest
requested version wins, unless pinned in roots.txt).

Usage: tools/flatten-android-deps.py tools/android-deps.txt main|test
  main: the <dependency> lines for android-libs/pom.xml (scope compile/runtime roots)
  test: the lines for android-test-libs/pom.xml (roots marked :test and what only they need)
android-deps.txt: one 'group:artifact:version[:scope]' per line (roots; their versions are pins).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET
R = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((1, int(p), ''))
        else:
            q = {'alpha': -4, 'beta': -3, 'rc': -2}.get(re.sub(r'\d+', '', p.lower()), -1)
            n = re.sub(r'\D', '', p); out.append((0, q, int(n) if n else 0))
    return out + [(1, 0, '')] * (8 - len(out))

def pom_path(g, a, v): return os.path.join(R, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch_poms(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve', '-Dmdep.failOnMissing=false'], capture_output=True, text=True)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            sys.stderr.write(f'WARN: no POM for {g}:{a}:{v}\n')

def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return 'missing', []
    root = ET.parse(p).getroot()
    pk = root.find(NS + 'packaging'); pk = pk.text.strip() if pk is not None else 'jar'
    props = {'project.version': v, 'pom.version': v, 'version': v}
    pr = root.find(NS + 'properties')
    if pr is not None:
        for e in pr: props[e.tag.replace(NS, '')] = (e.text or '').strip()
    def sub(s): return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    deps = []
    ds = root.find(NS + 'dependencies')
    for d in (ds if ds is not None else []):
        get = lambda t: (d.find(NS + t).text.strip() if d.find(NS + t) is not None and d.find(NS + t).text else '')
        scope = get('scope') or 'compile'
        if scope not in ('compile', 'runtime', 'api') or get('optional') == 'true': continue
        ver = sub(get('version')); m = re.match(r'^[\[(]([^,\])]*)', ver)
        if m: ver = m.group(1)
        if not ver or '$' in ver: continue
        deps.append((sub(get('groupId')), sub(get('artifactId')), ver))
    return pk, deps

roots = []
for line in open(sys.argv[1]):
    line = line.split('#')[0].strip()
    if not line: continue
    p = line.split(':'); roots.append((p[0], p[1], p[2], p[3] if len(p) > 3 else 'compile'))
pins = {(g, a): v for g, a, v, s in roots}
scope = {(g, a): s for g, a, v, s in roots}
chosen = dict(pins)          # (g,a) -> version
seen = set()
pending = [(g, a, v) for g, a, v, s in roots]
while pending:
    fetch_poms(pending)
    nxt = []
    for g, a, v in pending:
        if (g, a, v) in seen: continue
        seen.add((g, a, v))
        if chosen.get((g, a)) != v: continue
        pk, deps = read_pom(g, a, v)
        for dg, da, dv in deps:
            k = (dg, da)
            scope.setdefault(k, scope[(g, a)])
            if scope[(g, a)] == 'compile': scope[k] = 'compile'
            if k in pins: continue
            if k not in chosen or vkey(dv) > vkey(chosen[k]):
                chosen[k] = dv; nxt.append((dg, da, dv))
    pending = nxt
out = []
for (g, a), v in sorted(chosen.items()):
    pk, _ = read_pom(g, a, v)
    t = 'aar' if pk == 'aar' else ('jar' if pk in ('jar', 'bundle') else pk)
    if t == 'pom': continue   # BOM/parent-only
    s = scope[(g, a)]
    if (s == 'test') != (sys.argv[2] == 'test'): continue
    sc = '' if s in ('compile', 'test') else f'<scope>{s}</scope>'
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>{sc}'
               '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
print('\n'.join(out))
