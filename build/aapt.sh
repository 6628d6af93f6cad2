#!/usr/bin/env bash
# Packages src/main/res with the manifest (Debian's aapt) into OUT/resources.ap_ and writes R
# under OUT/r-src for the packages named in build/r-packages.txt (those without a hand R), and the
# AAR libraries' R (build/lib-r.py; needs the AARs unpacked by prepare.sh).
# Usage: build/aapt.sh OUT [FRAMEWORK_RES_APK]
set -euo pipefail
out=$1 framework=${2:-/usr/share/android-framework-res/framework-res.apk}
packages=$(grep -v '^#' build/r-packages.txt | paste -sd: -)
# aapt gives attr type id 1, where the hand R files hold anim: build with the two swapped, then swap back
rm -rf "$out/res" "$out/r-src"
mkdir -p "$out/r-src"
cp -r src/main/res "$out/res"
sed -i -E 's/id="0x7f01/id="0x7fXX/; s/id="0x7f04/id="0x7f01/; s/id="0x7fXX/id="0x7f04/' "$out"/res/values/public*.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S "$out/res" -A src/main/assets -I "$framework" \
    -F "$out/resources.ap_" -m -J "$out/r-src" --extra-packages "$packages" > "$out/aapt.log"
python3 build/swap-type-ids.py "$out/resources.ap_" "$out/r-src" 1 4
python3 build/lib-r.py target/aar-x "$out/r-src/com/cyvenor/mgui/R.java" "$out/r-src"
