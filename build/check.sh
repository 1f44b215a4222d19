#!/usr/bin/env bash
# Helper for developers: compiles the given java files (or directories) against the class path
# without Maven. Usage: bash build/check.sh stubs src/main/java ...
cd "$(dirname "$0")/.." || exit 2
out=$(mktemp -d)
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 2000 -cp "$(cat target/javac-cp.txt)" -d "$out" \
  $(for p in "$@" target/generated-sources/r; do if [ -d "$p" ]; then find "$p" -name '*.java'; else echo "$p"; fi; done) 2>&1 | grep -v '^warning\|^Note:'
rm -rf "$out"
