#!/bin/sh
# Puts the support library AARs' classes on the class path and makes R and target/app.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar classes gen
res=""
pkgs=""
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt p -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
    -J gen -F app.ap_ --extra-packages "${pkgs#:}"
