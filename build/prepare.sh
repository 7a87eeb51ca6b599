#!/usr/bin/env bash
# Prepares what Maven compiles and Robolectric loads (run by exec-maven-plugin in generate-sources):
#  1. OUT/src: links to src/main/java and stubs/ sources, less the files listed in build/excluded/*.txt
#  2. the classes.jar (and libs/*.jar) of every AAR that the dependency plugin copied, unpacked into
#     OUT/classes, so both compilers and the tests see them
#  3. aapt: the manifest, src/main/res (with src/main/assets) and the AARs' res linked into one resource package, R.java for
#     the app and for every package whose R the code uses, and test_config.properties for Robolectric
set -euo pipefail
export LC_ALL=C
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
cd "$root"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources
rm -rf "$out/src"
mkdir -p "$out/src"
# OUT/local-excluded.txt (untracked) lets one developer's build leave out a file that someone else is
# still working on.
touch "$out/local-excluded.txt"
cat build/excluded/*.txt "$out/local-excluded.txt" | sed -e 's/[[:space:]]*$//' -e '/^#/d' -e '/^$/d' | sort -u > "$out/excluded.txt"
mkdir -p stubs
find src/main/java stubs -type f \( -name '*.kt' -o -name '*.java' \) | sort > "$out/all-sources.txt"
comm -23 "$out/all-sources.txt" "$out/excluded.txt" > "$out/included.txt"
while read -r f; do
  case "$f" in
    src/main/java/*) rel=${f#src/main/java/} ;;
    stubs/*) rel=${f#stubs/} ;;
  esac
  mkdir -p "$out/src/$(dirname "$rel")"
  ln -s "$root/$f" "$out/src/$rel"
done < "$out/included.txt"

# 2. AAR classes
mkdir -p "$out/classes" "$out/aar"
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -qq -o "$dir/classes.jar" -d "$dir/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
      # SmartRefreshLayout is still built on the support library: pointed at AndroidX
      case "$name" in refresh-*) python3 build/jetify.py "$dir/classes" ;; esac
      cp -r "$dir/classes/." "$out/classes/"
    fi
    for lib in "$dir"/libs/*.jar; do
      [ -e "$lib" ] && unzip -qq -o "$lib" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
    done
  fi
done

# 3. Resources
command -v aapt >/dev/null || { echo "prepare.sh: aapt missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
python3 build/aarres.py "$out" > "$out/aapt-args.txt"
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
rm -f "$out/resources.ap_"
# shellcheck disable=SC2046
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $(cat "$out/aapt-args.txt") \
  -A src/main/assets \
  -I "$framework" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" \
  --extra-packages "$(cat build/r-packages.txt "$out/aar-packages.txt" | sed -e '/^#/d' -e '/^$/d' | sort -u | paste -sd: -)"
python3 build/aarres.py "$out" --patch-r > /dev/null
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.melranor.patient
EOF
