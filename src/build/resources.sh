#!/bin/bash
# Build step (maven-antrun, generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, and makes R.java and resources.ap_ with Debian's aapt.
# Usage: resources.sh TARGET_DIR R_DIR CLASSES_DIR
#        resources.sh --test-aars TARGET_DIR TEST_CLASSES_DIR   (the test-scope AARs' classes only)
set -euo pipefail
if [ "$1" = --test-aars ]; then
  mkdir -p "$3"
  for f in "$2"/aars/test-aar/*.aar; do
    [ -f "$f" ] || continue
    d="$2/aars/test/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3" -x 'META-INF/*'; done
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$3" 2>/dev/null || true; }; done
  done
  exit 0
fi
target=$1; rdir=$2; classes=$3
aars=$target/aars
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars/main" "$rdir" "$classes"
for f in "$aars"/main-aar/*.aar; do
  d="$aars/main/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt 1 can't read what aapt 2 accepts in some AARs' resources
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]*" name="android:([A-Za-z]*)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:([A-Za-z]*)" format="[a-z|]*"#<attr name="android:\1"#g' {} + 2>/dev/null || true
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/*'
      # Kotlin finds a library's top-level functions (core-ktx's bundleOf, isVisible) through its module file
      [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true; }
    done
  fi
done
# the libraries' own R packages (those with resources) and the base library's
extra=$(for d in "$aars"/main/*/; do
  if [ -s "$d/R.txt" ]; then sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; fi
done | sort -u | paste -sd: -)
extra="$extra:com.frame.basic.base"
resargs=()
for d in "$aars"/main/*/res; do [ -d "$d" ] && resargs+=(-S "$d"); done
aapt package -f -x -M src/build/framework-shim/AndroidManifest.xml -S src/build/framework-shim/res \
  -I "$fw" -F "$target/framework-shim.apk"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
set +o pipefail
aapt package -f -m --auto-add-overlay -J "$rdir" -M src/main/AndroidManifest.xml -I "$fw" -I "$target/framework-shim.apk" \
  -S src/main/res "${resargs[@]}" "${assets[@]}" --extra-packages "$extra" -F "$target/resources.ap_" 2>&1 \
  | { grep -v 'is beyond type entryCount' || true; }
exit "${PIPESTATUS[0]}"
