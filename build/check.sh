#!/usr/bin/env bash
# Quick compile check while files are being brought in: regenerates resources and the compiled
# tree (android.sh), then runs javac alone (no Kotlin, no annotation processing, no tests) over it
# and stubs/sdk. All errors go to target/javac.log; one run at a time (flock).
# Usage: build/check.sh [grep pattern of files whose errors to print]
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
mkdir -p target
exec 9>"$ROOT/target/.check.lock"
flock 9
M2=${M2:-$HOME/.m2/repository}
AA=$M2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
bash build/android.sh "$M2" "$AA" >target/android.log 2>&1 || { tail -30 target/android.log; exit 1; }
[ -s target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
{ find target/build-src stubs/sdk stubs/lib target/generated-sources/r -name '*.java'; } >target/check-files.txt
rm -rf target/check-classes target/check-kotlin; mkdir -p target/check-classes target/check-kotlin
CP="target/classes:$AA:$(cat target/cp.txt)"
# Kotlin first, as in the Maven build (the Java sources are read for reference), when asked with
# KOTLIN=1; without it, Java callers of Kotlin classes report them missing.
: >target/kotlinc.log
if [ "${KOTLIN:-0}" = 1 ] && [ -n "$(find target/build-src -name '*.kt' | head -1)" ]; then
  KV=2.2.21; K=$M2/org/jetbrains/kotlin
  KCP=$(ls $K/kotlin-compiler-embeddable/$KV/*.jar $K/kotlin-stdlib/$KV/*.jar $K/kotlin-script-runtime/$KV/*.jar \
    $K/kotlin-reflect/*/kotlin-reflect-*.jar $K/kotlin-daemon-embeddable/$KV/*.jar \
    $M2/org/jetbrains/annotations/13.0/*.jar $M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar $M2/org/jetbrains/intellij/deps/trove4j/*/*.jar 2>/dev/null | tr '\n' ':')
  SER=$(ls $K/kotlin-serialization-compiler-plugin-embeddable/$KV/*.jar | head -1)
  java -Xmx2g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -jvm-target 17 \
    -Xplugin="$SER" -cp "$CP" -d target/check-kotlin target/build-src stubs/sdk stubs/lib target/generated-sources/r >target/kotlinc.log 2>&1
  echo "kotlinc: $(grep -cE "(^e: |^exception:|: error: )" target/kotlinc.log) errors (target/kotlinc.log)"
fi
javac -d target/check-classes -cp "target/check-kotlin:$CP" -proc:none -nowarn -Xmaxerrs 100000 \
  -encoding UTF-8 @target/check-files.txt 2>target/javac.log
echo "javac: $(grep -c ': error:' target/javac.log) errors in $(grep ': error:' target/javac.log | cut -d: -f1 | sort -u | wc -l) files (target/javac.log)"
[ $# -gt 0 ] && grep -A2 ': error:' target/javac.log | grep -E -A2 "$1" | head -300
exit 0
