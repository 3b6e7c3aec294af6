#!/bin/bash
# Run by the Maven build (generate-sources): unpacks the AARs onto the class paths, makes R and the
# resource apk with Debian's aapt, writes Robolectric's test_config.properties and builds native-lib.
# Arguments: the JDK's home and the config server URL that native-lib's BaseUrl() returns.
set -e
shopt -s nullglob
t=$PWD/target
res=() pkgs=()
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/native" "$t/test-classes/com/android/tools"
for scope in main test; do
  out=$t/classes
  if [ $scope = test ]; then out=$t/test-classes; fi
  mkdir -p "$out"
  for aar in "$t"/aar-$scope/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes*.jar "$d"/libs/*.jar; do
      unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=age.old.faceapp\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -DBASE_URL="\"$2\"" src/main/cpp/native-lib.c -o "$t/native/libnative-lib.so"
