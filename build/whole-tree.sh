#!/usr/bin/env bash
# Compiles the whole tree (all of src/main/java and stubs/ but the files that the README says stay
# out) and prints the compile errors left per file, most first. The full log: target/whole-tree.log.
# Kotlin's errors come first; javac's show once Kotlin has none.
cd "$(dirname "$0")/.." || exit 1
mvn -B compile -Dsource.set=whole "$@" > target/whole-tree.log 2>&1
status=$?
grep -oE '^\[ERROR\] [^ ]*/sources-whole/[^:]*\.(kt|java):? \(' target/whole-tree.log | sed 's/:\? ($//' | sed 's|.*/sources-whole/||' \
  | sort | uniq -c | sort -rn
echo "files with errors: $(grep -oE '/sources-whole/[^:]*\.(kt|java)' target/whole-tree.log | sort -u | wc -l)"
exit $status
