#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). Puts each library AAR's classes.jar on the
# class path, then links src/main/res with every AAR's res/ through Debian's aapt: R.java for the app
# and for each library package, and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-x"

unpack() { # $1: folder of .aar files, $2: class folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    echo "$dir"
  done
}
main_aars=$(unpack "$T/aar" "$T/classes")
unpack "$T/aar-test" "$T/test-classes" > /dev/null

res_args=() packages=()
for dir in $main_aars; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obtelio.mobile.android
PROPS
