#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies
# put in target/aars, puts their classes on the class paths, and links the resources with aapt2
# onto the ids of the committed R.java. Usage: link-resources.sh <project dir> [<build dir>]
set -euo pipefail
cd "$1"
T=${2:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aapt/compiled $T/generated-sources/r

# Each AAR opens in place; its jars go into the output folder of its scope.
unpack() {
  local aars=$1 out=$2
  [ -d "$aars" ] || return 0
  find "$aars" -name '*.aar' | sort | while read -r aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

# Libraries first, the app's own resources last, so the app overrides them.
overlays=() packages=()
# An R class for each library whose R.txt names resources.
for d in $(find $T/aars/main -name AndroidManifest.xml -printf '%h\n' | sort); do
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  z=$T/aapt/compiled/$(echo "${d#$T/aars/main/}" | tr / _).zip
  aapt2 compile --dir "$d/res" -o "$z"
  overlays+=(-R "$z")
done
aapt2 compile --dir src/main/res -o $T/aapt/compiled/app.zip
overlays+=(-R $T/aapt/compiled/app.zip)

# Stable ids from the committed R.java: "com.belraro.android:type/name = 0x7f..." ('_' of a
# style name stands for '.').
awk '/public static final class/ {type=$5}
     /public static int [A-Za-z_0-9]+ = 0x/ {name=$4; if (type=="style") gsub("_", ".", name);
       sub(";", "", $6); print "com.belraro.android:" type "/" name " = " $6}' \
  src/main/java/com/belraro/android/R.java > $T/aapt/stable-ids.txt

rm -rf $T/generated-sources/r/*
aapt2 link -o $T/aapt/app.apk -I $FW --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --java $T/generated-sources/r --auto-add-overlay --stable-ids $T/aapt/stable-ids.txt \
  --extra-packages "$(printf "%s\n" "${packages[@]}" | sort -u | paste -sd:)" "${overlays[@]}"
# The committed R.java is the app's R.
rm -f $T/generated-sources/r/com/belraro/android/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(realpath $T/aapt/app.apk)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belraro.android
EOF
