#!/usr/bin/env python3
"""Build step: rewrites one AAR's res/ copy (under target/) into what Debian's aapt v1 reads.
Newer resource forms become their older spelling; attributes newer than the framework API 29
that aapt compiles against are dropped. The project's own files are never touched."""
import os, re, sys

NEW_ATTRS = re.compile(r'\s*android:(lStar|fontVariationSettings|textLocale)="[^"]*"')
root = sys.argv[1]
macros = {}
files = []
for d, _, names in os.walk(root):
    for n in names:
        if n.endswith('.xml'):
            files.append(os.path.join(d, n))
for p in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2).strip()
for p in files:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="android:(lStar|fontVariationSettings|textLocale)"\s*/>', '', t)
    t = re.sub(r'<item name="android:(lStar|fontVariationSettings|textLocale)">[^<]*</item>', '', t)
    t = NEW_ATTRS.sub('', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if os.sep + 'layout' in p:
        t = t.replace('"@id/', '"@+id/')  # forward references to ids declared further down
    for _ in range(3):
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
