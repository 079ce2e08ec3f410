#!/usr/bin/env bash
# After build/fixpoint.sh: first-commit files left out of the build go back to their first-commit
# text (their mends stay in history), and files written since that are left out are listed apart
# at the end of build-excludes.txt. Usage: build/restore.sh <work tree>
cd "$1"
FIRST=$(git rev-list --max-parents=0 HEAD | tail -1)
grep -vE '^\s*(#|$)' build-excludes.txt | sort -u > /tmp/excl_now.txt
git ls-tree -r --name-only $FIRST src/main/java > /tmp/first_files.txt
: > /tmp/new_excluded.txt
while read -r p; do
  if grep -qxF "$p" /tmp/first_files.txt; then
    [ -f "$p" ] && git checkout -q $FIRST -- "$p"
  else
    case "$p" in
      src/main/java/com/belvevio/global/fragments/SettingsFragment.java|src/main/java/com/belvevio/global/fragments/TelegramJoinBottomSheetFragment.java)
        git show $FIRST:src/main/java/src/com/belvevio/global/fragments/$(basename "$p") > "$p" ;;
      *) [ -f "$p" ] && echo "$p" >> /tmp/new_excluded.txt ;;
    esac
  fi
done < /tmp/excl_now.txt
{ grep -xFf /tmp/first_files.txt /tmp/excl_now.txt; grep -E 'fragments/(SettingsFragment|TelegramJoinBottomSheetFragment)\.java$' /tmp/excl_now.txt | grep -v '/src/com/'; } | sort -u > /tmp/excl_first.txt
{ cat /tmp/excl_first.txt; echo "# Written during the bring-in of the screens (branch part-scc); they wait for the files above."; sort -u /tmp/new_excluded.txt; } > build-excludes.txt
echo "first-commit files left out: $(wc -l < /tmp/excl_first.txt); new files left out: $(wc -l < /tmp/new_excluded.txt)"
