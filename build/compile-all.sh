#!/usr/bin/env bash
# Compiles every file of src/main/java, the waiting ones too, with stubs/ and the R that aapt
# writes, and shows all errors: the log for ../shared/gaps.py. Needs one `mvn generate-sources`
# first (for target/classpath.txt and the AAR classes).
# Usage: build/compile-all.sh [LOG] [FILE_LIST]   (default target/all.log, every file and stub)
set -uo pipefail
log=${1:-target/all.log}
work=$(mktemp -d)
bash build/aapt.sh "$work" || exit 1
if [ -n "${2:-}" ]; then cp "$2" "$work/files"; else find src/main/java stubs -name '*.java' > "$work/files"; fi
find "$work/r-src" -name '*.java' >> "$work/files"
mkdir -p "$work/classes"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -implicit:none -d "$work/classes" \
    -cp "target/classes:$(cat target/classpath.txt)" @"$work/files" > "$log" 2>&1
echo "$(grep -c ': error:' "$log") errors in $(grep ': error:' "$log" | cut -d: -f1 | sort -u | wc -l) files; log in $log"
rm -rf "$work"
