#!/usr/bin/env bash
# Compiles the whole tree (all of src/main/java and stubs/ but the files that the README says stay
# out) and prints the compile errors left per file, most first. The full log: BUILD_DIR/whole-tree.log
# (BUILD_DIR, target by default, is where this compile builds). Kotlin's errors come first; javac's
# show once Kotlin has none.
cd "$(dirname "$0")/.." || exit 1
B="${BUILD_DIR:-target}"
mkdir -p "$B"
mvn -B compile -Dsource.set=whole -Dbuild.dir="$PWD/$B" "$@" > "$B/whole-tree.log" 2>&1
status=$?
grep -oE '^\[ERROR\] [^ ]*/sources-whole/[^:]*\.(kt|java):? \(' $B/whole-tree.log | sed 's/:\? ($//' | sed 's|.*/sources-whole/||' \
  | sort | uniq -c | sort -rn
echo "files with errors: $(grep -oE '/sources-whole/[^:]*\.(kt|java)' $B/whole-tree.log | sort -u | wc -l)"
[ $status -ne 0 ] && ! grep -q /sources-whole/ "$B/whole-tree.log" && grep -m5 '^\[ERROR\]' "$B/whole-tree.log"
exit $status
