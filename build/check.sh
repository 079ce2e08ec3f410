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
{ find target/build-src stubs/sdk target/generated-sources/r -name '*.java'; } >target/check-files.txt
rm -rf target/check-classes; mkdir -p target/check-classes
javac -d target/check-classes -cp "target/classes:$AA:$(cat target/cp.txt)" -proc:none -nowarn -Xmaxerrs 100000 \
  -encoding UTF-8 @target/check-files.txt 2>target/javac.log
echo "javac: $(grep -c ': error:' target/javac.log) errors in $(grep ': error:' target/javac.log | cut -d: -f1 | sort -u | wc -l) files (target/javac.log)"
[ $# -gt 0 ] && grep -A2 ': error:' target/javac.log | grep -E -A2 "$1" | head -300
exit 0
