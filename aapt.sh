#!/usr/bin/env bash
# Build step (generate-sources): unzips the AARs that Maven copied, puts their classes on the
# classpath (androidx.test's on the test one), and has aapt make R and the resources apk.
# Usage: aapt.sh AAR_DIR CLASSES_DIR TEST_CLASSES_DIR R_DIR RESOURCES_APK FRAMEWORK_APK
set -e
aars=$1; classes=$2; testclasses=$3; rdir=$4; apk=$5; framework=$6
mkdir -p "$classes" "$testclasses" "$rdir"
res="-S src/main/res"; pkgs=""
for aar in "$aars"/*.aar; do
    d="${aar%.aar}"; rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    case "${aar##*/}" in
        androidx.test*) out=$testclasses ;;
        *) out=$classes ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
    if [ "$out" = "$classes" ]; then
        [ -d "$d/res" ] && res="$res -S $d/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        pkgs="$pkgs${pkgs:+:}$p"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    $res --extra-packages "$pkgs" -J "$rdir" -F "$apk"
