#!/usr/bin/env python3
"""Writes the R classes of the AAR libraries (their code reads R.id, R.styleable, ... of their own
package), from each AAR's R.txt. A resource that the app's resource APK holds keeps the app's id;
the others get ids of their own type that no resource uses (tags, styleable attrs that no layout sets).
Usage: lib-r.py AAR_DIR APP_R_JAVA OUT_DIR   (AAR_DIR holds one folder per AAR, with R.txt and
AndroidManifest.xml; packages with a hand R in src/main/java are left out)
"""
import os, re, sys

aars, app_r, out = sys.argv[1:4]
app = {}
kind = None
for line in open(app_r):
    m = re.search(r'class (\w+) \{', line)
    if m:
        kind = m.group(1)
    m = re.search(r'int (\w+)=(0x[0-9a-f]+);', line)
    if m:
        app[(kind, m.group(1))] = int(m.group(2), 16)
type_ids = {k: v >> 16 & 0xff for (k, _), v in app.items()}
spare = iter(range(0x20, 0x7f))
fresh = {}

def new_id(kind, name):
    if (kind, name) in app:
        return app[(kind, name)]
    if (kind, name) not in fresh:
        if kind not in type_ids:
            type_ids[kind] = next(spare)
        count = sum(1 for k, _ in fresh if k == kind)
        fresh[(kind, name)] = 0x7f000000 | type_ids[kind] << 16 | (0xe000 + count)
    return fresh[(kind, name)]

packages = {}
for d in sorted(os.listdir(aars)):
    rtxt, manifest = os.path.join(aars, d, 'R.txt'), os.path.join(aars, d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.getsize(rtxt) and os.path.isfile(manifest)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if os.path.exists('src/main/java/%s/R.java' % pkg.replace('.', '/')):
        continue
    packages.setdefault(pkg, []).extend(open(rtxt).read().splitlines())

for pkg, lines in packages.items():
    # R.txt of an AAR gives every id as 0: a styleable's attr is named by its index field
    attr_names = set(line.split()[2] for line in lines if line.split()[1:2] == ['attr'])
    index = {}
    for line in lines:
        p = line.split()
        if len(p) == 4 and p[:2] == ['int', 'styleable']:
            index[p[2]] = int(p[3], 0)
    classes = {}
    for line in lines:
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        typ, kind, name, value = p
        if typ == 'int[]':
            ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', value)]
            for field, i in index.items():
                attr = field[len(name) + 1:]
                if field.startswith(name + '_') and attr in attr_names and i < len(ids) and ids[i] >> 24 != 1:
                    ids[i] = new_id('attr', attr)
            value = '{ %s }' % ', '.join('0x%08x' % i for i in ids)
        elif kind != 'styleable':
            value = '0x%08x' % new_id(kind, name)
        classes.setdefault(kind, {})[name] = '        public static %s %s = %s;' % (typ, name, value)
    path = os.path.join(out, pkg.replace('.', '/'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as w:
        w.write('package %s;\n\npublic final class R {\n' % pkg)
        for kind, fields in sorted(classes.items()):
            w.write('    public static final class %s {\n%s\n    }\n' % (kind, '\n'.join(fields[n] for n in sorted(fields))))
        w.write('}\n')
