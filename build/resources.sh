#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (classes into target/classes),
# then makes R with Debian's aapt from src/main/res and the AARs' res, and the
# resource apk and test_config.properties for Robolectric's binary resources.
set -euo pipefail
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aar-x
res=(-S src/main/res)
pkgs=(com.luck.picture.lib)  # the PictureSelector stand-in in stubs/java reads its R
for aar in $T/aars/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x "META-INF/*" || [ $? = 11 ]; fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # androidx res repeats the support library's attrs in other formats: its R comes from the support ones
    case "$aar" in */androidx.*) ;; *) res+=(-S "$d/res") ;; esac
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# assets: src/main/assets, and pdf.js (Debian's libjs-pdf) as pdfjs/ for the PDF viewer page
rm -rf $T/assets && mkdir -p $T/assets/pdfjs
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
cp -rL /usr/share/javascript/pdf/. $T/assets/pdfjs/ 2>/dev/null || true  # one dangling link in it
[ -f $T/assets/pdfjs/web/viewer.html ]
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_custom_package=com.ixreren.worker"
  echo "android_merged_assets=$PWD/$T/assets"
} > $T/test-classes/com/android/tools/test_config.properties
