#!/usr/bin/env python3
"""Rewrites waiting.txt: the build takes every file of src/main/java and stubs/ that compiles with
the others that are in, and the rest waits (a stub by its path under stubs/). Needs one `mvn generate-sources` first (see compile-all.sh).
Usage: python3 build/settle.py
"""
import os, re, subprocess, tempfile

files = sorted(os.path.join(d, f) for top in ('src/main/java', 'stubs')
               for d, _, fs in os.walk(top) for f in fs if f.endswith('.java'))
inside = [f for f in files if re.match(r'^[\w$]+\.java$', os.path.basename(f))]
while True:
    with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as lst:
        lst.write(''.join(f + '\n' for f in inside))
    log = lst.name + '.log'
    subprocess.run(['bash', 'build/compile-all.sh', log, lst.name], check=True, stdout=subprocess.DEVNULL)
    bad = set()
    for line in open(log, errors='replace'):
        m = re.match(r'^((?:src/main/java|stubs)/\S+\.java):\d+: error:', line)
        if m:
            bad.add(m.group(1))
        elif re.match(r'^\S+\.java:\d+: error:', line):
            raise SystemExit('an error outside src/main/java: ' + line.strip())
    os.remove(lst.name)
    os.remove(log)
    if not bad:
        break
    inside = [f for f in inside if f not in bad]
    print('%d files in, %d out' % (len(inside), len(files) - len(inside)))
with open('waiting.txt', 'w') as w:
    w.write(''.join(re.sub(r'^(src/main/java|stubs)/', '', f) + '\n' for f in files if f not in set(inside)))
print('%d files in the build, %d waiting' % (len(inside), len(files) - len(inside)))
