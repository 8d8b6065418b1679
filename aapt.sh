#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied into $1/aars, puts their
# classes on the class paths, and makes R and the resource apk in one aapt call, so that R's ids
# and the apk agree. Robolectric finds the app through test_config.properties.
set -e
t=$1
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res="-S src/main/res"
pkgs=""
for a in "$t"/aars/main/*.aar; do
    d=$t/aars/$(basename "$a" .aar)
    rm -rf "$d"
    unzip -q -o "$a" -d "$d"
    unzip -q -o "$d/classes.jar" -d "$t/classes"
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
# test-only AARs (androidx.test:monitor that Robolectric brings) go to the test classes
for a in "$t"/aars/test/*.aar; do
    if [ ! -e "$t/aars/main/$(basename "$a")" ]; then
        unzip -p "$a" classes.jar > "$t/aars/test.jar"
        unzip -q -o "$t/aars/test.jar" -d "$t/test-classes"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" com.BrileDor.PhotoEditor26.januaryphotoframe \
    > "$t/test-classes/com/android/tools/test_config.properties"
