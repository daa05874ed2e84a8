# Unpacks every AAR that Maven copied to target/aar, puts its classes into target/classes, makes R and
# target/resources.apk from the app's and the AARs' res with Debian's aapt, and points Robolectric at them.
set -e
cd target
res= pkgs=
for a in aar/*.aar; do
  mkdir -p ${a%.aar} classes && (cd ${a%.aar} && jar xf ../../$a) && (cd classes && jar xf ../${a%.aar}/classes.jar)
  [ -d ${a%.aar}/res ] && res="$res -S ${a%.aar}/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${a%.aar}/AndroidManifest.xml)"
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.apk --extra-packages ${pkgs#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solletec.bettingtips\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.apk" > test-classes/com/android/tools/test_config.properties
