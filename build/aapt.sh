#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  aapt.sh <basedir> <target-dir> <framework-res.apk>
# 1. explodes the AARs that maven-dependency-plugin copied to target/aar/{main,test}
# 2. unzips main AARs' classes.jar (+ libs/*.jar) into target/classes  (compile + test class path)
#    and test-only AARs' classes into target/aar-test-classes           (surefire additionalClasspathElements)
# 3. runs aapt (1, Debian) over app res + every AAR's res -> target/aapt/resources.ap_ (Robolectric's
#    android_resource_apk) and R.java for the manifest package; then writes R for the app's Java
#    package (full copy) and for every AAR package (tiny subclasses) into target/generated-sources/r
# needs: aapt, android-framework-res, unzip, perl, sed, grep (Debian)
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
MAX_API=${AAPT_MAX_API:-29}          # API level of Debian's framework-res.apk
command -v aapt >/dev/null || { echo "aapt.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "aapt.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

EXP=$TARGET/aar-exploded
rm -rf "$EXP" "$TARGET/aar-test-classes" "$TARGET/generated-sources/r" "$TARGET/aapt"
mkdir -p "$EXP" "$TARGET/classes" "$TARGET/aar-test-classes" "$TARGET/generated-sources/r" "$TARGET/aapt"

res_args=(); asset_args=(); pkgs=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")          # app first = highest priority
[ -d "$BASE/stubs/res" ] && res_args+=(-S "$BASE/stubs/res")                # resources of the stand-ins in stubs/
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")

explode() {  # explode <aar> <classes-dest>
  local aar=$1 dest=$2 d
  d=$EXP/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null; done
  echo "$d"
}

shopt -s nullglob
for aar in "$TARGET"/aar/main/*.aar; do
  d=$(explode "$aar" "$TARGET/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AARs are written for aapt2; rewrite the two aapt2-only forms aapt 1 rejects:
    #   <id name="x"/>                       -> <item type="id" name="x"/>   ("Found tag id where item is expected")
    #   <attr format=".." name="android:x"/> -> <attr name="android:x"/>     ("Attribute "android:x" has already been defined")
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # a library needs its R class when it has resources of its own or references others' (R.txt)
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$TARGET"/aar/test/*.aar; do
  [ -f "$TARGET/aar/main/$(basename "$aar")" ] && continue
  explode "$aar" "$TARGET/aar-test-classes" >/dev/null
done

# aapt 1 rejects a forward "@id/x" whose "@+id/x" comes later in the same file (material's layouts):
# declare every id used anywhere up front, in one more (lowest-priority) resource folder.
IDS=$TARGET/aapt/ids-res/values; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i=1; i<${#res_args[@]}; i+=2)); do
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' --include='*.xml' "${res_args[$i]}" || true
  done | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
res_args+=(-S "$TARGET/aapt/ids-res")

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
# Java packages that get a full copy of the app's R (source code imports them; constants usable in annotations)
APP_R_COPIES=${APP_R_COPIES:-com.quamedex.shqhxf.sokbwzt}

set -x
# --max-res-version: skip values-v30+/-v31 folders (framework-res.apk is API 29)
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version "$MAX_API" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$TARGET/generated-sources/r" \
  -F "$TARGET/aapt/resources.ap_"
set +x

# aapt 1 would write a full R.java (3 MB with javadoc) per --extra-packages entry (~100 MB for 33 AARs).
# Instead: one R for the manifest package, comments stripped, nested classes made non-final; library
# R classes are tiny subclasses (their bytecode's getstatic resolves the inherited fields).
RDIR=$TARGET/generated-sources/r
MAIN_R=$RDIR/${APP_PKG//.//}/R.java
perl -0pi -e 's{/\*.*?\*/}{}gs; s/^\s*\n//mg; s/public static final class /public static class /g' "$MAIN_R"
nested=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$MAIN_R")
for p in $APP_R_COPIES; do
  mkdir -p "$RDIR/${p//.//}"
  sed "1,/^package /s/^package .*;/package $p;/" "$MAIN_R" > "$RDIR/${p//.//}/R.java"
done
pkgs+=(org.litepal com.zero.magicshow)   # R of stand-ins in stubs/ (SetFragment reads org.litepal.R.string.app_name)
for p in "${pkgs[@]}"; do
  [ "$p" = "$APP_PKG" ] && continue
  case " $APP_R_COPIES " in *" $p "*) continue;; esac
  f=$RDIR/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for n in $nested; do echo "  public static final class $n extends $APP_PKG.R.$n {}"; done
    echo "}"; } > "$f"
done
echo "aapt.sh: R for $APP_PKG (+ copies: $APP_R_COPIES) and ${#pkgs[@]} library packages; $(du -sh "$RDIR" | cut -f1) of R.java"
