#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied to target/aar, puts their classes on the
# class path (target/classes, target/test-classes) and runs Debian's aapt over the app's and the
# libraries' resources: R classes into target/generated-sources/r, the resource package into
# target/resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
target=$1 framework=$2
base=$(cd "$target/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$target/aar/x"

res_args=() packages=()
for scope in main test; do
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
    dir=$target/aar/x/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      # aapt v1 does not know the aapt2 shorthand <id name="..."/>
      if [ -d "$dir/res" ]; then
        { grep -rlE '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
      fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || true; fi
    done
    if [ "$scope" = main ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}"):app.resources
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
