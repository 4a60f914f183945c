# Run by Maven: unpacks the AARs' classes, and has aapt make R and app.ap_ (read by Robolectric).
set -e
cd target
for aar in aar-files/*.aar; do
    dir=aar/$(basename $aar .aar)
    mkdir -p $dir
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d classes
done
mkdir -p r test-classes/com/android/tools
echo android_resource_apk=$PWD/app.ap_ > test-classes/com/android/tools/test_config.properties
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' aar/*/res) \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ \
    --extra-packages com.xysd.qipai$(sed -n 's/.*package="\([^"]*\)".*/:\1/p' aar/*/AndroidManifest.xml | tr -d '\n')
