#!/bin/bash
# Unpacks the aars (classes to target/classes, test aars to target/test-classes) and compiles
# res/ with aapt into target/resources.ap_ and R sources. Usage: scripts/aapt-res.sh PORT
set -euo pipefail
T=target; X=$T/aar-x; G=$T/generated-sources/r
rm -rf "$X" "$T/res" "$G"; mkdir -p "$X" "$G" "$T/classes" "$T/test-classes"
cp -r src/main/res "$T/res"; sed -i "s/@BACKEND_PORT@/$1/g" "$T/res/values/strings.xml"
res=(-S "$T/res"); pkgs=()
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  d=$X/$(basename "$a" .aar); out=$T/classes; [[ $a == */test/* ]] && out=$T/test-classes
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/ *android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"/d' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$G" -F "$T/resources.ap_" \
  --custom-package com.dalnotor.hotseat --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
find "$G" -name R.java -exec sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +
