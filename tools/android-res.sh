#!/bin/bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin wrote target/aar/{main,test}.txt
# Args: <target dir> <app package> [own module packages, colon-separated] [packages that also get R2].
# Needs Debian's aapt + android-framework-res.
set -euo pipefail
shopt -s nullglob
T=$(cd "$1" && pwd); PKG=$2; MODULES=${3:-}; R2PKGS=${4:-}
BASE=$(cd "$T/.." && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
# unzip <zip> <dir>: Info-ZIP's unzip when present (fast), else the JDK's jar tool
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/android"

# aapt v1 rejects some aapt2-isms: <id name=".."/>, a format on a framework attr in a styleable,
# and @id/x used before x is declared with @+id/x (forward reference)
fixres() {
  find "$1" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

# 1. unzip each AAR once into target/aar/<artifactId-version>/ and put its classes.jar (+ libs/*.jar)
#    on the class path: main AARs -> target/classes, test-only AARs -> target/test-classes
MAIN=$(tr ':' '\n' < "$T/aar/main.txt" | grep . || true)
TEST=$(tr ':' '\n' < "$T/aar/test.txt" | grep . || true)
LIBS=(); NEW=(); JETIFY=()
for a in $TEST; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  grep -qxF "$a" <<<"$MAIN" && LIBS+=("$d")
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; x "$a" "$d"
  [ -d "$d/res" ] && fixres "$d/res"
  NEW+=("$a")
  # libraries built on the old support library (e.g. SmartRefreshLayout) need Jetifier's rewrite
  case "$a" in */androidx/*|*/com/google/android/material/*) ;; *) JETIFY+=("$d"/classes.jar "$d"/libs/*.jar);; esac
done
[ ${#JETIFY[@]} -gt 0 ] && java -cp "$(cat "$T/aar/asm.txt")" "$BASE/tools/Jetify.java" "$BASE/tools/jetifier.map" "${JETIFY[@]}" 2>&1 | { grep -v '^Note:' || true; }
for a in "${NEW[@]}"; do
  d="$T/aar/$(basename "$a" .aar)"
  if grep -qxF "$a" <<<"$MAIN"; then dest="$T/classes"; else dest="$T/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do x "$j" "$dest"; done
  rm -f "$dest/META-INF/MANIFEST.MF"; touch "$d/.done"
done

# 2. manifest (package= injected if absent, as with a Gradle namespace)
M="$T/android/AndroidManifest.xml"
if grep -q 'package="' "$BASE/src/main/AndroidManifest.xml"; then cp "$BASE/src/main/AndroidManifest.xml" "$M"
else sed "0,/<manifest /s//<manifest package=\"$PKG\" /" "$BASE/src/main/AndroidManifest.xml" > "$M"; fi

# 3. aapt: app res first (wins), then each library's res -> R.java + R.txt of the app and
#    resources.ap_ (binary resources + manifest) for Robolectric
rm -rf "$T/android/res"; cp -r "$BASE/src/main/res" "$T/android/res"; fixres "$T/android/res"
RES=(-S "$T/android/res")
for d in "${LIBS[@]}"; do [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res"); done
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
R="$T/generated-sources/r"; rm -rf "$R"; mkdir -p "$R"
EXTRA=(); [ -n "$MODULES" ] && EXTRA=(--extra-packages "$MODULES")
aapt package -f -m --auto-add-overlay -M "$M" -I "$FRAMEWORK" "${EXTRA[@]}" \
  "${RES[@]}" "${ASSETS[@]}" -J "$R" --output-text-symbols "$T/android" -F "$T/android/resources.ap_"

#    the own modules' R2 (ButterKnife's copy of R): the same ids
for p in $R2PKGS; do sed 's/public final class R {/public final class R2 {/' "$R/${p//.//}/R.java" > "$R/${p//.//}/R2.java"; done

#    R.java for each library package, holding only the library's own symbols (its R.txt) with the
#    app's ids (like AGP; aapt's --extra-packages would copy every symbol into every package)
PKGS=""
for d in "${LIBS[@]}"; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library R kept in the sources (ids pinned by res/values/public.xml) is not generated again
  [ -n "$p" ] && [ "$p" != "$PKG" ] && [ ! -f "$R/${p//.//}/R.java" ] && [ ! -f "$BASE/src/main/java/${p//.//}/R.java" ] || continue
  mkdir -p "$R/${p//.//}"; PKGS="$PKGS $p"
  awk -v pkg="$p" 'NR==FNR { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2" "$3]=v; next }
    ($2" "$3) in val { body[$2]=body[$2] "    public static final " $1 " " $3 " = " val[$2" "$3] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]; print "}" }' \
    "$T/android/R.txt" "$d/R.txt" > "$R/${p//.//}/R.java"
done

# 4. Robolectric (4.18.1 reads exactly these 3 keys) finds com/android/tools/test_config.properties
#    on the test class path; assets, if any, are inside resources.ap_
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$M
android_resource_apk=$T/android/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: ${#LIBS[@]} AARs; R for $PKG$PKGS"
