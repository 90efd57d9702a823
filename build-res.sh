#!/usr/bin/env bash
# Called by pom.xml in generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes (where javac and the tests see them), runs
# Debian's aapt to make R (the app's and the libraries') and the resource apk, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
manifest=$PWD/src/main/AndroidManifest.xml

# Skipped while the resource apk is newer than everything it is made from.
if [ -f "$t/resources.ap_" ] && [ -f "$t/classes/androidx/appcompat/app/AppCompatActivity.class" ] \
    && [ -z "$(find src/main/res "$manifest" "$t/aars" -newer "$t/resources.ap_" | head -n 1)" ]; then
  exit 0
fi

res=(-S src/main/res)
packages=()
mkdir -p "$t/classes"
for aar in "$t"/aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$t/classes" && jar xf "$jar"); fi
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt wants <item type="id"> where some AARs write <id>.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  fi
done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=morph.galaxytt\n' \
  "$manifest" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
