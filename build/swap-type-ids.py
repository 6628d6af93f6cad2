#!/usr/bin/env python3
"""Swaps two resource type ids in an aapt resource APK and in the R.java files aapt wrote.

Debian's aapt always gives type id 1 to attr, while the code's hand R files hold anim at type 1 and
attr at type 4. prepare.sh lets aapt build with the two swapped; this puts them back.
Usage: swap-type-ids.py APK R_SRC_DIR A B   (type ids, e.g. 1 4)
"""
import os, re, struct, sys, zipfile

apk, rsrc, A, B = sys.argv[1], sys.argv[2], int(sys.argv[3]), int(sys.argv[4])

def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v

def fix_value(buf, off):
    # Res_value: size u16, res0 u8, dataType u8, data u32; references and attributes hold ids
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))

def fix_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))

def fix_type_strings(buf, off):
    # swap the index entries of the type names A and B in the package's type string pool
    count, = struct.unpack_from('<I', buf, off + 8)
    hsize, = struct.unpack_from('<H', buf, off + 2)
    if count >= max(A, B):
        a, b = off + hsize + 4 * (A - 1), off + hsize + 4 * (B - 1)
        buf[a:a + 4], buf[b:b + 4] = buf[b:b + 4], buf[a:a + 4]

def fix_arsc(buf):
    hsize, = struct.unpack_from('<H', buf, 2)
    pos = hsize
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:  # package
            type_strings, = struct.unpack_from('<I', buf, pos + 268)
            fix_type_strings(buf, pos + type_strings)
            sub = pos + chsize
            while sub < pos + csize:
                stype, shsize, ssize = struct.unpack_from('<HHI', buf, sub)
                if stype in (0x0201, 0x0202) and buf[sub + 8] in (A, B):
                    buf[sub + 8] = B if buf[sub + 8] == A else A
                if stype == 0x0201:
                    count, start = struct.unpack_from('<II', buf, sub + 12)
                    for i in range(count):
                        eoff, = struct.unpack_from('<I', buf, sub + shsize + 4 * i)
                        if eoff == 0xffffffff:
                            continue
                        e = sub + start + eoff
                        esize, flags = struct.unpack_from('<HH', buf, e)
                        if flags & 1:
                            fix_u32(buf, e + 8)
                            n, = struct.unpack_from('<I', buf, e + 12)
                            for j in range(n):
                                m = e + esize + 12 * j
                                fix_u32(buf, m)
                                fix_value(buf, m + 4)
                        else:
                            fix_value(buf, e + esize)
                sub += ssize
        pos += csize

def fix_xml(buf):
    pos, = struct.unpack_from('<H', buf, 2)
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for off in range(pos + chsize, pos + csize, 4):
                fix_u32(buf, off)
        elif ctype == 0x0102:  # start element
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, pos + chsize + 8)
            for i in range(attr_count):
                fix_value(buf, pos + chsize + attr_start + i * attr_size + 12)
        pos += csize

out = apk + '.tmp'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(out, 'w') as zout:
    for item in zin.infolist():
        data = bytearray(zin.read(item))
        if item.filename == 'resources.arsc':
            fix_arsc(data)
        elif item.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            fix_xml(data)
        zout.writestr(item, bytes(data))
os.replace(out, apk)

for d, _, fs in os.walk(rsrc):
    for f in fs:
        p = os.path.join(d, f)
        s = open(p).read()
        s = re.sub(r'0x7f0([%x%x])([0-9a-f]{4})' % (A, B),
                   lambda m: '0x7f0%x%s' % (B if int(m.group(1), 16) == A else A, m.group(2)), s)
        open(p, 'w').write(s)
