#!/usr/bin/env bash
# Run by Maven before compiling: puts each AAR's classes on the class path, runs build/aapt.sh
# (which also writes the AARs' own R classes)
# and tells Robolectric where the manifest and the resource APK are.
# Usage: build/prepare.sh TARGET_DIR BUILD_SRC_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1 src=$2 framework=$3
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar-x"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    [ -f "$target/aar-x/$name/AndroidManifest.xml" ] && continue
    mkdir -p "$target/aar-x/$name"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' R.txt AndroidManifest.xml -d "$target/aar-x/$name" 2>/dev/null || true
    for jar in $(find "$target/aar-x/$name" -name '*.jar'); do
        unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" > /dev/null 2>&1 || [ $? = 11 ]
    done
done
bash build/aapt.sh "$target" "$framework"
cp -r "$target/r-src/." "$src/"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cyvenor.mgui
PROPS
