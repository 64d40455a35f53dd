#!/bin/sh
# Maven puts no AAR on a class path: unpack each one Maven copied into target/aar, put its classes
# into target/classes, then let aapt make R.java (target/gen) and the resource apk for Robolectric.
# The androidx AARs repeat the support library's resources, so only their R classes are made.
set -e
cd target
mkdir -p classes gen
res=""
pkgs=""
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -s "$dir/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    case "$aar" in
        aar/androidx.*) ;;
        *) [ -d "$dir/res" ] && res="$res -S $dir/res" ;;
    esac
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J gen -F resources.ap_
