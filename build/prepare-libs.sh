#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to TARGET/aars: classes.jar into TARGET/classes, res/ compiled
# by aapt2 into TARGET/flat/<name>.zip, and the package of each library with resources into TARGET/packages.txt.
# The io.github.scwang90 AARs are jetified first. Usage: prepare-libs.sh TARGET AAPT2
set -euo pipefail
target=$1 aapt2=$2
here=$(cd "$(dirname "$0")" && pwd)
[ -f "$target/prepared" ] && [ "$target/prepared" -nt "$here/../libs/pom.xml" ] && exit 0
rm -rf "$target/unpacked" "$target/flat" "$target/jetified" "$target/packages.txt"
mkdir -p "$target/unpacked" "$target/flat" "$target/jetified" "$target/classes"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    if [[ $name == refresh-* ]]; then
        java -cp "$target/jetifier/*" "$here/Jetify.java" "$aar" "$target/jetified/$name.aar"
        aar=$target/jetified/$name.aar
    fi
    dir=$target/unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        "$aapt2" compile --dir "$dir/res" -o "$target/flat/$name.zip"
    fi
    if [ -s "$dir/R.txt" ]; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/packages.txt"
    fi
done
touch "$target/prepared"
