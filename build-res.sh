#!/bin/sh
# Called by the pom: unzips each support library AAR that Maven copied to target/aar, puts its classes on the
# class path (androidx.test's on the tests'), and makes R and the resource apk with Debian's aapt.
set -e
cd target
res="" pkgs=""
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  case $aar in aar/androidx.test*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p $out
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out
  [ $out = classes ] || continue
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  [ ! -s "$d/R.txt" ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "${pkgs#:}" -S ../src/main/res $res
