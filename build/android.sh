#!/usr/bin/env bash
# Android side of the Maven build (run by the pom in generate-sources):
#  1. resolves the Android libraries of build/ivy.xml with Apache Ivy (AARs and jars, transitive);
#  2. unpacks their classes into target/classes, the class path of javac, kotlinc and surefire;
#  3. links the app's resources with theirs using Debian's aapt (R.java, resources.ap_);
#  4. writes each library's R class, Robolectric's test_config.properties, and the source tree
#     that is compiled: src/main/java less the files listed in build-excludes.txt.
# Usage: build/android.sh <maven local repository> <android-all jar>
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
M2=$1
ANDROID_ALL=$2
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
IVY=$M2/org/apache/ivy/ivy/2.5.3/ivy-2.5.3.jar
cd "$ROOT"
mkdir -p "$T"

# 1-2. Libraries: resolved and unpacked again only when build/ivy.xml changes.
STAMP=$T/deps.stamp
if [ ! -f "$STAMP" ] || [ build/ivy.xml -nt "$STAMP" ] || [ "$0" -nt "$STAMP" ]; then
  rm -rf "$T/deps" "$T/aar" "$T/libclasses"
  # A first download into an empty Ivy cache may fail on a part file ("impossible to move part
  # file to definitive one"); the resolve is run again once before the build gives up.
  resolve() { java -jar "$IVY" -settings build/ivysettings.xml -ivy build/ivy.xml -confs default \
    -types jar aar bundle -retrieve "$T/deps/[organisation]__[artifact]-[revision](-[classifier]).[ext]" \
    -sync >"$T/ivy.log" 2>&1; }
  resolve || resolve || { tail -40 "$T/ivy.log"; exit 1; }
  mkdir -p "$T/aar" "$T/libclasses"
  for f in "$T"/deps/*; do
    name=$(basename "${f%.*}")
    case "$f" in
      *.aar)
        unzip -qq -o "$f" -d "$T/aar/$name"
        for j in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
          [ -f "$j" ] && unzip -qq -o "$j" -d "$T/libclasses" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
        done ;;
      *.jar)
        unzip -qq -o "$f" -d "$T/libclasses" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' ;;
    esac
  done
  # aapt v1 can't read some constructs of modern AARs: rewrite them in the unpacked copies.
  for d in "$T"/aar/*/res; do perl "$ROOT/build/fixres.pl" "$d"; done
  perl "$ROOT/build/dedupe.pl" $(ls -d "$T"/aar/*/res | sort -r)
  touch "$STAMP"
fi
mkdir -p "$T/classes"
cp -r -n "$T/libclasses/." "$T/classes/" 2>/dev/null || true

# Robolectric's own AAR (androidx.test:monitor) goes on the test class path.
mkdir -p "$T/test-classes"
for a in $(find "$M2/androidx/test/monitor" -name '*.aar' 2>/dev/null | sort | tail -1); do
  unzip -qq -o "$a" classes.jar -d "$T/monitor" && unzip -qq -o "$T/monitor/classes.jar" -d "$T/test-classes"
done

# 3. Framework names newer than API 29's framework-res.apk, declared with their real ids.
EXTRA=$T/extra-android
if [ ! -f "$EXTRA/extra.apk" ]; then
  rm -rf "$EXTRA"; mkdir -p "$EXTRA/res/values"
  aapt dump resources "$FRAMEWORK" | perl -ne 'if (/spec resource 0x\S+ android:\^?([\w-]+)\/(\S+):/) { my ($t, $n) = ($1, $2); $t =~ s/-private$//; print "$t $n\n"; }' | sort -u >"$EXTRA/have.txt"
  {
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    for type in attr color; do
      javap -cp "$ANDROID_ALL" -constants "android.R\$$type" | perl -ne 'print "$1 $2\n" if /static final int (\w+) = (-?\d+);/' |
      while read -r n v; do
        grep -qx "$type $n" "$EXTRA/have.txt" && continue
        id=$(printf '0x%08x' "$v")
        if [ $type = attr ]; then
          if [ "$n" = lStar ]; then echo "<attr name=\"$n\" format=\"float\"/>"; else echo "<attr name=\"$n\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"; fi
        else echo "<color name=\"$n\">#ff000000</color>"; fi
        echo "<public type=\"$type\" name=\"$n\" id=\"$id\"/>"
      done
    done
    echo '</resources>'
  } >"$EXTRA/res/values/values.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' >"$EXTRA/AndroidManifest.xml"
  aapt package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -I "$FRAMEWORK" -F "$EXTRA/extra.apk" >/dev/null 2>&1 ||
    aapt package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -I "$FRAMEWORK" -F "$EXTRA/extra.apk"
fi

# Link: the app's resources first (they win a clash), then each library's.
GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/rtxt" "$T/assets"; mkdir -p "$GEN" "$T/rtxt" "$T/assets"
RES_ARGS=(-S src/main/res)
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -A "$T/assets" -I "$EXTRA/extra.apk" -I "$FRAMEWORK" -J "$GEN" --output-text-symbols "$T/rtxt" \
  -F "$T/resources.ap_" 2>&1 | grep -vE 'entry count inconsistent|beyond type entryCount|^\s*$' || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed"; exit 1; }

# 4. Library R classes: each AAR's R.txt with the ids that aapt gave the app.
perl "$ROOT/build/libr.pl" "$T/rtxt/R.txt" "$GEN" "$T"/aar/*/

mkdir -p "$T/test-classes/com/android/tools"
cat >"$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.belvevio.global
EOF

# The compiled tree: src/main/java less build-excludes.txt (paths from the project's root).
rm -rf "$T/build-src"; mkdir -p "$T/build-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./|src/main/java/|' | sort) >"$T/all-src.txt"
grep -vE '^\s*(#|$)' build-excludes.txt | sort -u >"$T/excluded.txt" || true
comm -23 "$T/all-src.txt" "$T/excluded.txt" | sed 's|^src/main/java/||' >"$T/included.txt"
(cd src/main/java && tr '\n' '\0' <"$T/included.txt" | xargs -0 -r cp --parents -t "$T/build-src")
echo "android.sh: $(wc -l <"$T/included.txt") source files in the build, $(wc -l <"$T/excluded.txt") left out"
