#!/usr/bin/env bash
# The start command: builds, then launches the manifest's launcher activity under Robolectric
# (src/test/java/com/belvevio/global/tools/StartProgram.java) and prints the screen it settles on.
# START_SECONDS sets how long each screen is given to settle (default 12).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.redirect=false \
  -Dstart.seconds="${START_SECONDS:-12}" -Dstart.server="${START_SERVER:-true}" 2>&1 | grep -vE '^\[Robolectric\] WARN|^WARNING|^\s*$' || true
