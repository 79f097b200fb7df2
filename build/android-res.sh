#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources): android-res.sh BASEDIR SOURCE_SET [BUILD_DIR]
# SOURCE_SET build: src/main/java and stubs/ less the files that the README lists outside the build
#            whole: the same less only the files that stay out (build/whole-tree.sh)
# Output: target/sources-SOURCE_SET       links to the sources that are compiled (roots src/main/java, stubs)
#         target/classes, target/test-classes   classes.jar and libs/*.jar of the AARs
#         target/generated-sources/r      R.java for the app and every AAR package
#         target/android/resources.ap_    compiled resources and assets, read by Robolectric
set -euo pipefail
BASEDIR="${1:?basedir}"
SET="${2:-build}"
cd "$BASEDIR"
T="${3:-target}"
AAR_MAIN=$T/android/aars/main
AAR_ALL=$T/android/aars/all
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# --- the source set: the README's fenced blocks ```waiting and ```staying-out name the files left out
readme_block() { awk -v b="$1" '$0 == "```" b {on=1; next} /^```/ {on=0} on && NF && $1 !~ /^#/ {print $1}' README.md; }
SRC=$T/sources-$SET
rm -rf "$SRC"; mkdir -p "$SRC"
{ readme_block staying-out; [ "$SET" = build ] && readme_block waiting; true; } | sort -u > $T/left-out.txt
{ find src/main/java -type f \( -name '*.kt' -o -name '*.java' \)
  [ -d stubs ] && find stubs -path stubs/server -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -print; true
} | sort | comm -23 - $T/left-out.txt | while read -r f; do
  # stubs/<library>/<package path> is linked as stubs/<package path>: Kotlin finds Java classes by package path
  d="$SRC/$(echo "$f" | sed -E 's|^stubs/[^/]+/|stubs/|')"
  mkdir -p "$(dirname "$d")"; ln -s "$BASEDIR/$f" "$d"
done

# --- the view ids of unnamed/ViewIdResources.java, pinned at their values (type 0x0a)
IDS=$T/android/res-ids/values
mkdir -p $IDS
grep -oE '\b[A-Za-z_][A-Za-z0-9_]* = [0-9]+;' src/main/java/unnamed/ViewIdResources.java | tr -d ';' | awk '
  BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" > "'$IDS'/ids.xml"
          print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" > "'$IDS'/public.xml" }
  { printf "  <item type=\"id\" name=\"%s\"/>\n", $1 > "'$IDS'/ids.xml"
    printf "  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $3 > "'$IDS'/public.xml" }
  END { print "</resources>" > "'$IDS'/ids.xml"; print "</resources>" > "'$IDS'/public.xml" }'

# --- the AARs: unzip each, put its classes on the class path, collect its res and package
extract() { mkdir -p "$2"; unzip -qo "$1" -d "$2"; rm -f "$2/META-INF/MANIFEST.MF"; }
for f in "$AAR_MAIN"/*.aar "$AAR_ALL"/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES_ARGS=()
PKGS=()
for d in "$AAR_MAIN"/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && extract "$d/classes.jar" $T/classes
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" $T/classes; done; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
# test-only AARs (under all/ but not under main/)
for d in "$AAR_ALL"/*/; do
  d=${d%/}; n=$(basename "$d")
  [ -d "$AAR_MAIN/$n" ] && continue
  [ -f "$d/classes.jar" ] && extract "$d/classes.jar" $T/test-classes
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" $T/test-classes; done; fi
done

# merged assets: the AARs' first, the app's own last (aapt -A: Robolectric 4.18 reads assets from the apk)
rm -rf $T/android/assets; mkdir -p $T/android/assets
for d in "$AAR_MAIN"/*/; do [ -d "$d/assets" ] && cp -r "$d/assets/." $T/android/assets/; done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/android/assets/
ASSETS=()
[ -n "$(ls -A $T/android/assets)" ] && ASSETS=(-A $T/android/assets)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.dalrelio.boonounou' | paste -sd: -)
rm -rf $T/generated-sources/r/*
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res -S $T/android/res-ids "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r \
  -F $T/android/resources.ap_
echo "android-res: $(find "$SRC" -type l | wc -l) sources ($SET), $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
