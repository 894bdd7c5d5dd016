#!/usr/bin/env bash
# The Android plugin's part, done with plain tools on the AARs that build/pom.xml copies into target/aars:
# merges their classes into target/aar-classes.jar (androidx.test:monitor's into aar-test-classes.jar),
# links the app's resources and the libraries' with Debian's aapt into R (every package) and target/resources.ap_,
# and tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
root=$(cd "$1" && pwd) out=$2
work=$out/aar-unpacked
rm -rf "$work" "$out/generated-sources/r"
mkdir -p "$work" "$out/generated-sources/r"
res_args=() packages=()

unpack() { # <folder of .aar files> <folder to merge their classes into> <link their resources: yes/no>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    local dir=$work/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$2"
    # the jars an AAR carries in libs/ (the old support libraries' internal_impl) belong to its classes too
    for jar in "$dir"/libs/*.jar; do if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi; done
    [ "$3" = yes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
    # aapt 1 refuses three things that aapt 2 accepts: rewrite the unpacked copies.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
}
unpack "$out/aars/app" "$work/classes" yes
unpack "$out/aars/classes-only" "$work/classes" no
unpack "$out/aars/test" "$work/test-classes" no
(cd "$work/classes" && jar cf "$out/aar-classes.jar" .)
(cd "$work/test-classes" && jar cf "$out/aar-test-classes.jar" .)

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p "$root/target/test-classes/com/android/tools"
cat > "$root/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.evvatec.serviceprovider
PROPS
