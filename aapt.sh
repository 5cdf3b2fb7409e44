#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aars: unpacks each one,
# puts its classes on the class path (target/classes), makes R for the app and for every
# AAR package that has resources, and the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/classes/com/android/tools
paquetes=""; recursos=""
for f in $T/aars/*.aar; do
    aar=${f%.aar}; [ -d "$aar" ] || unzip -qo "$f" -d "$aar"
    [ -f "$aar/classes.jar" ] && (cd $T/classes && unzip -qo "../../$aar/classes.jar" -x 'META-INF/*')
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && (cd $T/classes && unzip -qo "../../$jar" -x 'META-INF/*'); done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        paquete=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        paquetes="$paquetes:$paquete"; recursos="$recursos -S $aar/res"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $recursos -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "${paquetes#:}" -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.talrorel.barrasplus
EOF
