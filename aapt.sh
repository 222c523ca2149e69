#!/usr/bin/env bash
# Unzips the aar libraries that Maven copied to target/aars, puts their classes in target/classes
# (those of target/aars/test in target/test-classes), and compiles the app's resources with theirs through Debian's aapt, writing R for the app and for
# the libraries whose resources the app uses.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
for aar in target/aars/test/*.aar; do
  unzip -qo "$aar" classes.jar -d "${aar%.aar}" && unzip -qo "${aar%.aar}/classes.jar" -d target/test-classes
done
extra=""; libres=""
for aar in target/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  case $(basename "$d") in appcompat-v7|easypermissions)
    libres="$libres -S $d/res"
    extra="$extra:$(sed -n 's/.*package="\([a-z0-9.]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)";;
  esac
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $libres -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${extra#:}" -F target/resources.ap_
