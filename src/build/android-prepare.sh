#!/usr/bin/env bash
# Build step for Maven (phase generate-sources): unpacks the AAR dependencies, jetifies those
# still built on android.support, puts their classes on the class path and runs aapt v1 to make
# R.java for the app and each library package, and the resources apk that Robolectric reads.
# Args: basedir builddir aar-main-list aar-all-list plugin-classpath(jetifier)
set -euo pipefail
BASE=$1; OUT=$2; MAIN=${3:-}; ALL=${4:-}; JCP=${5:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=$OUT/aar; mkdir -p "$AAR" "$OUT/classes/.aar-stamps" "$OUT/test-classes/.aar-stamps"
declare -A IN_MAIN=()
IFS=: read -r -a MAIN_LIST <<< "$MAIN"
IFS=: read -r -a ALL_LIST <<< "$ALL"
for f in "${MAIN_LIST[@]}"; do [ -n "$f" ] && IN_MAIN[$f]=1; done

# 1. unpack every AAR once (stamp = its file name)
TO_JETIFY=()
for f in "${ALL_LIST[@]}"; do
  [ -n "$f" ] || continue
  name=$(basename "$f" .aar); dir=$AAR/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
    case "$name" in
      appcompat*|core-*|material*|fragment*|activity*|lifecycle*|savedstate*) ;;
      *) if grep -rqE 'android[./]support[./]' "$dir" || { [ -f "$dir/classes.jar" ] && grep -aqE 'android[./]support[./]' <(unzip -p "$dir/classes.jar"); }
         then TO_JETIFY+=("$f" "$dir"); fi ;;
    esac
    touch "$dir/.unpacked"
  fi
done
if [ ${#TO_JETIFY[@]} -gt 0 ]; then
  args=(); i=0
  while [ $i -lt ${#TO_JETIFY[@]} ]; do
    src=${TO_JETIFY[$i]}; dir=${TO_JETIFY[$((i+1))]}
    args+=("$src" "$dir.jetified.aar"); i=$((i+2))
  done
  java -cp "$JCP" "$BASE/src/build/Jetify.java" "${args[@]}"
  i=0
  while [ $i -lt ${#TO_JETIFY[@]} ]; do
    dir=${TO_JETIFY[$((i+1))]}
    find "$dir" -mindepth 1 -maxdepth 1 ! -name .unpacked -exec rm -rf {} +
    unzip -q -o "$dir.jetified.aar" -d "$dir"; rm -f "$dir.jetified.aar"; i=$((i+2))
  done
fi

# 2. classes: main-scope AARs to classes/, test-only ones to test-classes/
for f in "${ALL_LIST[@]}"; do
  [ -n "$f" ] || continue
  name=$(basename "$f" .aar); dir=$AAR/$name
  if [ -n "${IN_MAIN[$f]:-}" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  [ -f "$dest/.aar-stamps/$name" ] && continue
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  touch "$dest/.aar-stamps/$name"
done

# 3. aapt v1: patch aapt2-only syntax, collect ids, link
RES_DIRS=(); LIB_RES=(); PKGS=()
for f in "${MAIN_LIST[@]}"; do
  [ -n "$f" ] || continue
  dir=$AAR/$(basename "$f" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$dir/.patched" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"/>|<attr name="\1"/>|g' \
        -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"/>|<attr name="\1"/>|g' {} +
      touch "$dir/.patched"
    fi
    RES_DIRS+=(-S "$dir/res"); LIB_RES+=("$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
APK=$OUT/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml
if [ -f "$APK" ] && [ -z "$(find "$MANIFEST" "$BASE/src/main/res" "$BASE/src/main/assets" "$OUT/classes/.aar-stamps" -newer "$APK" 2>/dev/null | head -1)" ]; then
  exit 0
fi
IDS=$OUT/aapt-ids/values; mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$BASE/src/main/res" "${LIB_RES[@]}" | sed 's|@+id/||' | sort -u \
    | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'
} > "$IDS/ids.xml"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v "^com.example.asus.gbzhitong$" | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" -F "$APK" -S "$BASE/src/main/res" "${RES_DIRS[@]}" -S "$OUT/aapt-ids" \
  "${ASSETS[@]}" --extra-packages "$EXTRA"
