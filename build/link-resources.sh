#!/bin/sh
# Unpacks the AndroidX AARs that Maven copied to target/aars: their classes go to target/classes,
# their resources are linked with the app's by aapt, which writes every R class and the resource
# package that Robolectric loads (named in test_config.properties).
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/aar-res $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
packages=""
resdirs=""
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-res/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -n "$jar" -x 'META-INF/*' -d $T/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 reads only the long form of an id item.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        resdirs="$resdirs -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$pkg"
    fi
done
# Both spellings of one font are read, and aapt's package step refuses names that differ only in
# case: both are left out of it and added to the package after it.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $resdirs \
    -A src/main/assets --ignore-assets '!SEGOESCB.ttf:!.*' -I $FRAMEWORK -J $T/generated-sources/r \
    --extra-packages "$packages" -F $T/speedmath.ap_
(cd src/main && aapt add -f ../../$T/speedmath.ap_ assets/fonts/SEGOESCB.TTF assets/fonts/SEGOESCB.ttf > /dev/null)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/speedmath.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.calmetro.apps.speedmath
PROPS
