#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (their classes into target/classes), then has
# Debian's aapt make R for the app and for every library with resources, and target/resources.ap_,
# the resource file that Robolectric loads.
set -e
cd target
rm -rf aar
mkdir -p aar classes generated-sources/r
libraries=""
packages=""
for file in aars/*.aar; do
  dir=aar/$(basename "$file" .aar)
  unzip -qo "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    libraries="$libraries -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $libraries \
  --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
