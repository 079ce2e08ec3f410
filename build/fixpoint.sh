#!/usr/bin/env bash
# Used to land a branch that brings many files in at once (such as part-scc): until the tree
# compiles (build/check.sh with Kotlin), a failing file that main builds goes back to main's
# version and any other failing file goes on build-excludes.txt. Then build/restore.sh.
# Usage: build/fixpoint.sh <work tree of the merged branch>
cd "$1"
git show main:build-excludes.txt | sort -u > /tmp/main_excl.txt
for i in $(seq 1 40); do
  out=$(KOTLIN=1 bash build/check.sh | tr '\n' ' ')
  echo "round $i: $out"
  k=$(grep -E '^target/build-src/.*: error:' target/kotlinc.log | cut -d: -f1 | sort -u)
  j=$(grep ': error:' target/javac.log | cut -d: -f1 | sort -u)
  [ -z "$k$j" ] && break
  if [ -n "$k" ]; then files="$k"; else files="$j"; fi
  for f in $files; do
    case "$f" in
      target/build-src/*) p="src/main/java/${f#target/build-src/}" ;;
      *) p="$f" ;;
    esac
    if git cat-file -e "main:$p" 2>/dev/null && ! grep -qxF "$p" /tmp/main_excl.txt; then
      echo "  main's version: $p"; git checkout -q main -- "$p"
    elif [ "${p#src/main/java/}" != "$p" ]; then
      echo "$p" >> build-excludes.txt
    else
      echo "  cannot exclude: $p"
    fi
  done
done
