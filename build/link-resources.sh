#!/bin/bash
# Links src/main/res with the libraries' compiled resources (libs/target/flat) into TARGET/resources.ap_, generates
# com.selnorel.motion.R and each library's R into TARGET/generated-sources/r, keeping every id of the committed
# com.example.motion.R and com.example.mylibrary.R (stable ids), and writes the test_config.properties through
# which Robolectric finds the manifest and the resources. Usage: link-resources.sh TARGET AAPT2 FRAMEWORK_RES
set -euo pipefail
target=$1 aapt2=$2 framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)
libs=$root/libs/target
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
rm -rf "$target/res.zip"
args=()
if [ -d "$root/src/main/res" ]; then
    "$aapt2" compile --dir "$root/src/main/res" -o "$target/res.zip"
    args+=(-R "$target/res.zip")
fi
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
# "public static final int Theme_Motion = 2131886702;" in class style -> "com.selnorel.motion:style/Theme.Motion = 0x7f13016e"
awk '/static final class/ { type = $5 }
     /public static final int/ { sub(/;/, "", $7); name = $5; if (type == "style") gsub(/_/, ".", name);
                                 printf "com.selnorel.motion:%s/%s = 0x%08x\n", type, name, $7 }' \
    "$root"/src/main/java/com/example/motion/R.java "$root"/src/main/java/com/example/mylibrary/R.java \
    | sort -u > "$target/stable-ids.txt"
libres=()
for f in "$libs"/flat/*.zip; do libres+=(-R "$f"); done
"$aapt2" link -o "$target/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
    --auto-add-overlay --stable-ids "$target/stable-ids.txt" "${libres[@]}" "${args[@]}" \
    --java "$target/generated-sources/r" --extra-packages "$(paste -sd: "$libs/packages.txt")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.selnorel.motion
PROPS
