#!/usr/bin/env bash
# Build step run by Maven before compile: puts each unpacked AAR's classes where javac and the tests
# see them, makes R for the app and each library package with Debian's aapt, and writes the
# resource apk and Robolectric's test_config.properties. Robolectric's own AARs go to the test classes.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$top/target}
aars=$out/aars
mkdir -p "$aars" "$out/classes" "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"

resdirs=() packages=()
for aar in "$out"/aar-files/*.aar; do
    dir=$aars/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    if [ ! -f "$dir/.classes-done" ]; then
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"; done
        touch "$dir/.classes-done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

for aar in "$out"/aar-test-files/*.aar; do
    unzip -qo "$aar" classes.jar -d "$aars/test" && unzip -qo "$aars/test/classes.jar" -d "$out/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${resdirs[@]}" \
    -A "$top/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/lovehj.ap_"

cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/lovehj.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.belbeza.lovehj
PROPS
