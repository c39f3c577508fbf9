#!/usr/bin/env bash
# Builds the resource APK and the R classes of the app, of homework_lib, of com.fenbetia.teamobile.teamobile
# and of every library whose R.txt is not empty, with Debian's aapt.
# usage: aapt.sh BASEDIR AAR_DIR GEN_DIR APK FRAMEWORK
set -euo pipefail
base=$1 aars=$2 gen=$3 apk=$4 framework=$5
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    echo "aapt.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
    exit 1
fi
res=(-S "$base/src/main/res")
packages=com.android.looedu.homework_lib:com.fenbetia.teamobile.teamobile
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done
rm -rf "$gen" && mkdir -p "$gen" "$(dirname "$apk")"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$packages" -F "$apk"
