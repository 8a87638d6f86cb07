#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that it resolved (arguments: the list
# files of maven-dependency-plugin's build-classpath, main then test), puts their classes where
# javac and surefire look, and runs aapt once over the app's and the AARs' resources. It leaves
# the R classes in target/generated-sources/r and the resource package that Robolectric reads.
set -euo pipefail
out=target/aars
rm -rf "$out" && mkdir -p "$out" target/classes target/test-classes/com/android/tools
res=() packages=()
unpack() { # an AAR, the folder its classes go to
  local dir="$out/$(basename "$1" .aar)"
  [ -d "$dir" ] && return 0
  unzip -qqo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$2" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ "$2" = target/classes ]; then
    # aapt 10 reads none of these aapt2-era forms: rewrite them in the unpacked copy.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  fi
}
for aar in $(tr ':' ' ' < "$1"); do unpack "$aar" target/classes; done
for aar in $(tr ':' ' ' < "$2"); do unpack "$aar" target/test-classes; done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
echo "android_resource_apk=$PWD/target/app.ap_" > target/test-classes/com/android/tools/test_config.properties
