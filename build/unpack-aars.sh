#!/usr/bin/env bash
# Unpacks each AAR of FILES into AAR_DIR/<name>/ and explodes its classes.jar and libs/*.jar into CLASSES.
# usage: unpack-aars.sh FILES AAR_DIR CLASSES
set -euo pipefail
files=$1 aars=$2 classes=$3
mkdir -p "$aars" "$classes"
[ -d "$files" ] || exit 0
for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$aars/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        (cd "$classes" && jar xf "$jar")
    done
done
rm -rf "$classes/META-INF"
